/*
 * Tells Hilt to supply OrderListRepositoryImpl wherever OrderListRepository is injected in the
 * fragment component.
 */
package ru.zenrenix.www.order.orderlist.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.orderlist.domain.OrderListRepository

@Module
@InstallIn(FragmentComponent::class)
interface OrderListDataModule {

    @Binds
    fun bindOrderListRepository(repository: OrderListRepositoryImpl): OrderListRepository
}
