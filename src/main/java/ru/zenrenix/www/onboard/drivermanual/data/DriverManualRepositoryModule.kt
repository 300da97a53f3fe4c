/*
 * Hilt module in the activity component that supplies DriverManualRepositoryImpl wherever a
 * DriverManualRepository is injected.
 */
package ru.zenrenix.www.onboard.drivermanual.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface DriverManualRepositoryModule {

    @Binds
    fun bindDriverManualRepository(repository: DriverManualRepositoryImpl): DriverManualRepository
}
