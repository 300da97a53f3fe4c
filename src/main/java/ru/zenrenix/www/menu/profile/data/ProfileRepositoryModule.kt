/*
 * Hilt binding that supplies ProfileRepositoryImpl wherever ProfileRepository is injected within
 * an activity component.
 */
package ru.zenrenix.www.menu.profile.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface ProfileRepositoryModule {

    @Binds
    fun bindProfileRepository(repositoryImpl: ProfileRepositoryImpl): ProfileRepository
}
