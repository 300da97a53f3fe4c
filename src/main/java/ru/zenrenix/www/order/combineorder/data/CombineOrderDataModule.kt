/*
 * Hilt module, installed in the ViewModel component, that binds CombineOrderRepositoryImpl to
 * CombineOrderRepository and OrderNetworkSourceImpl to OrderNetworkSource, so any view model that
 * asks for either interface receives that implementation, built through its injected constructor.
 */
package ru.zenrenix.www.order.combineorder.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

import ru.zenrenix.www.order.combineorder.domain.CombineOrderRepository
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.order.core.domain.OrderNetworkSource

@Module
@InstallIn(ViewModelComponent::class)
interface CombineOrderDataModule {

    @Binds
    fun bindCombineOrderRepository(repository: CombineOrderRepositoryImpl): CombineOrderRepository

    @Binds
    fun bindOrderNetworkSource(orderNetworkSourceImpl: OrderNetworkSourceImpl): OrderNetworkSource
}
