/*
 * Hilt module, installed in the fragment component, that supplies TmRoutePointPickerModel wherever
 * the picker's TmRoutePointPickerInteractor is injected.
 */
package ru.zenrenix.www.map.tmroutepointpicker.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface TmRoutePointPickerDomainModule {

    @Binds
    fun bindTmRoutePointPickerInteractor(model: TmRoutePointPickerModel): TmRoutePointPickerInteractor
}
