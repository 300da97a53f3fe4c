/*
 * Hilt binding in the activity component: wherever MainActivityRepository is injected, a
 * MainActivityRepositoryImpl built by its constructor is supplied.
 */
package ru.zenrenix.www.mainactivity.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.mainactivity.domain.MainActivityRepository

@Module
@InstallIn(ActivityComponent::class)
interface MainActivityDataModule {

    @Binds
    fun bindMainActivityRepository(repositoryImpl: MainActivityRepositoryImpl): MainActivityRepository
}
