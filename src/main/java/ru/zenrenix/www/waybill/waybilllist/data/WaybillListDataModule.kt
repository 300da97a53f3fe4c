/*
 * Lets Hilt supply WaybillListRepositoryImpl wherever a fragment's component asks for a
 * WaybillListRepository.
 */
package ru.zenrenix.www.waybill.waybilllist.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListRepository

@Module
@InstallIn(FragmentComponent::class)
interface WaybillListDataModule {

    @Binds
    fun bindWaybillListRepository(repository: WaybillListRepositoryImpl): WaybillListRepository
}
