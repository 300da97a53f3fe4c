/*
 * Hilt binding in the activity component that supplies DriverReleaseModel wherever a
 * DriverReleaseInteractor is injected.
 */
package ru.zenrenix.www.driverrelease.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface DriverReleaseModule {

    @Binds
    fun bindDriverReleaseInteractor(model: DriverReleaseModel): DriverReleaseInteractor
}
