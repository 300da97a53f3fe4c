/*
 * Declares the calls the presenter makes on the order list screen, each tagged with a Moxy
 * strategy that decides whether the call is kept and replayed to a view that attaches later.
 */
package ru.zenrenix.www.order.orderlist.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory
import ru.zenrenix.www.order.orderlist.domain.OrderListState

internal interface OrderListView : BaseView<OrderListState> {

    /**
     * AddToEndSingle keeps only the latest list, so a recreated view is shown the last rendered
     * rows.
     */
    @AddToEndSingle
    fun renderList(list: List<BaseListItem>)

    /**
     * OneExecution calls run once on an attached view and are then dropped, so dialogs and
     * navigation are not repeated on recreation; a call made with no view attached waits until one
     * attaches.
     */
    @OneExecution
    fun showProgressDialog()

    @OneExecution
    fun hideProgressDialog()

    @OneExecution
    fun showAcceptOrderDialog(orderId: Int)

    @OneExecution
    fun showInQueueOrderDialog(orderId: Int)

    @OneExecution
    fun showInQueueOrderConfirmDialog(orderId: Int)

    @OneExecution
    fun showGetOrderDialog(orderId: Int)

    @OneExecution
    fun showGetOrderConfirmDialog(orderId: Int)

    @OneExecution
    fun showCurrentOrder(orderId: Int, isCombineOrder: Boolean)

    @OneExecution
    fun showRegularOrder(orderId: Int, orderCategory: OrderListCategory)

    @OneExecution
    fun showCombineOrder(orderId: Int, orderCategory: OrderListCategory)

    @OneExecution
    fun showAuctionOrder(orderId: Int, orderCategory: OrderListCategory)

    @OneExecution
    fun showNavigator(route: List<RoutePoint>)

    @OneExecution
    fun showMessageNoPermissionsToOrderDetail()
}
