/*
 * Lets Hilt supply WaybillListModel wherever a fragment's component asks for a
 * WaybillListInteractor, as the presenter's constructor does.
 */
package ru.zenrenix.www.waybill.waybilllist.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface WaybillListDomainModule {

    @Binds
    fun bindWaybillListInteractor(model: WaybillListModel): WaybillListInteractor
}
