/*
 * Declares the commands the new free orders screen receives: one list to draw, and three ways to
 * open a single order, chosen by the kind of order.
 */
package ru.zenrenix.www.order.newfreeorders.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.newfreeorders.domain.NewFreeOrdersState
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

internal interface NewFreeOrdersView : BaseView<NewFreeOrdersState> {

    /**
     * Only the latest list is kept and replayed to a view that attaches again.
     */
    @AddToEndSingle
    fun renderList(list: List<BaseListItem>)

    /**
     * Runs once and is not replayed on re-attach, so an order screen opens only once per call.
     */
    @OneExecution
    fun showRegularOrder(orderId: Int, orderCategory: OrderListCategory)

    @OneExecution
    fun showCombineOrder(orderId: Int, orderCategory: OrderListCategory)

    @OneExecution
    fun showAuctionOrder(orderId: Int, orderCategory: OrderListCategory)
}
