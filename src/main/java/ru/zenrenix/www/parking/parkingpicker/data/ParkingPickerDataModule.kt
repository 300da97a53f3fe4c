/*
 * Binds ParkingPickerRepository to ParkingPickerRepositoryImpl within the activity component, so
 * the picker model receives it by injection.
 */
package ru.zenrenix.www.parking.parkingpicker.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface ParkingPickerDataModule {

    @Binds
    fun bindParkingPickerRepository(repositoryImpl: ParkingPickerRepositoryImpl): ParkingPickerRepository
}
