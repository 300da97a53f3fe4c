/*
 * Hilt module in the activity component that supplies DriverManualModel wherever a
 * DriverManualInteractor is injected.
 */
package ru.zenrenix.www.onboard.drivermanual.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface DriverManualDomainModule {

    @Binds
    fun bindDriverManualInteractor(model: DriverManualModel): DriverManualInteractor
}
