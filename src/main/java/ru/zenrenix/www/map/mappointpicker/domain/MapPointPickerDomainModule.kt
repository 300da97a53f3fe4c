/*
 * Binds MapPointPickerModel as the picker interactor within the activity component, unscoped, so
 * each injection builds a new model.
 */
package ru.zenrenix.www.map.mappointpicker.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface MapPointPickerDomainModule {

    @Binds
    fun bindMapPointPickerInteractor(model: MapPointPickerModel): MapPointPickerInteractor
}
