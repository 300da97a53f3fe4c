/*
 * Hilt binds AboutApplicationRepository to AboutApplicationRepositoryImpl for injections inside
 * each activity component.
 */
package ru.zenrenix.www.aboutapplication.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface AboutApplicationDataModule {

    @Binds
    fun bindAboutApplicationRepository(repositoryImpl: AboutApplicationRepositoryImpl): AboutApplicationRepository
}
