/*
 * Binds ParkingPickerInteractor to ParkingPickerModel within the activity component, so the
 * presenter receives it by injection.
 */
package ru.zenrenix.www.parking.parkingpicker.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface ParkingPickerModule {

    @Binds
    fun bindParkingPickerInteractor(model: ParkingPickerModel): ParkingPickerInteractor
}
