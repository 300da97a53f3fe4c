/*
 * Makes OrderListModel the OrderListInteractor injected in the fragment component, so presenters
 * reach the model through its interface.
 */
package ru.zenrenix.www.order.orderlist.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderListDomainModule {

    @Binds
    fun bindOrderListInteractor(model: OrderListModel): OrderListInteractor
}
