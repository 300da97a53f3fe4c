/*
 * A Hilt module that binds RoutePointPickerActivityModel as the picker activity's interactor,
 * installed in the activity component rather than a fragment one.
 */
package ru.zenrenix.www.map.routepointpicker.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface RoutePointPickerActivityDomainModule {

    @Binds
    fun bindRoutePointPickerActivityInteractor(model: RoutePointPickerActivityModel): RoutePointPickerActivityInteractor
}
