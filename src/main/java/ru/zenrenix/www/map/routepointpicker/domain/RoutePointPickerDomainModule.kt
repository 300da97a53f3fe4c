/*
 * A Hilt module that binds RoutePointPickerModel as the RoutePointPickerInteractor for the picker
 * fragment's component.
 */
package ru.zenrenix.www.map.routepointpicker.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface RoutePointPickerDomainModule {

    @Binds
    fun bindRoutePointPickerInteractor(model: RoutePointPickerModel): RoutePointPickerInteractor
}
