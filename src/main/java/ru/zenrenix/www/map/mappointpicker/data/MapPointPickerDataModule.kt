/*
 * Binds MapPointPickerRepositoryImpl as the picker repository within the activity component; with
 * no scope, each injection gets a new instance.
 */
package ru.zenrenix.www.map.mappointpicker.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface MapPointPickerDataModule {

    @Binds
    fun bindMapPointPickerRepository(repositoryImpl: MapPointPickerRepositoryImpl): MapPointPickerRepository
}
