/*
 * Hilt module for the activity component; @Binds serves DriverReleaseRepository with
 * DriverReleaseRepositoryImpl, built by its @Inject constructor.
 */
package ru.zenrenix.www.driverrelease.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface DriverReleaseDataModule {

    @Binds
    fun bindDriverReleaseRepository(repositoryImpl: DriverReleaseRepositoryImpl): DriverReleaseRepository
}
