/*
 * Moxy view state that sits between the presenter and any attached OrderListView. Each method
 * wraps its arguments in a command and lets the command's strategy record it in the queue. It then
 * forwards the call to every attached view and lets the strategy update the queue again. With no
 * view attached the call stops after recording, and Moxy later replays the queue to the view that
 * attaches. Each command's strategy matches the annotation in OrderListView, and setState uses the
 * add-to-end-single strategy.
 */
package ru.zenrenix.www.order.orderlist.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory
import ru.zenrenix.www.order.orderlist.domain.OrderListState

internal class `OrderListView$$State` : MvpViewState<OrderListView>(), OrderListView {

    /**
     * Example: renderList(listOf(a, b)) while detached queues the command and returns. A later
     * renderList(listOf(c)) replaces it under add-to-end-single, so the view that attaches next
     * receives only [c].
     */
    override fun renderList(list: List<BaseListItem>) {
        val command = RenderListCommand(list)
        // Recording happens before the attached check so that a call made with no view is still
        // kept for replay.
        viewCommands.beforeApply(command)
        // No view attached: stop here, leaving the command queued.
        if (hasNotView()) return

        // Every attached view receives the same call with the same arguments.
        views.forEach { view ->
            view.renderList(list)
        }

        // Runs only when the call reached views; for one-execution commands this removes the
        // command so it is not replayed.
        viewCommands.afterApply(command)
    }

    /**
     * Showing and hiding the progress dialog are separate one-execution commands. When both are
     * queued while detached, they replay in the order they were made, and the last one decides
     * whether the dialog stays open.
     */
    override fun showProgressDialog() {
        val command = ShowProgressDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showProgressDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgressDialog() {
        val command = HideProgressDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.hideProgressDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A dialog requested while detached is shown once when a view attaches; it is then removed
     * from the queue and not shown again on later reattachments.
     */
    override fun showAcceptOrderDialog(orderId: Int) {
        val command = ShowAcceptOrderDialogCommand(orderId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showAcceptOrderDialog(orderId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The queue and pre-order dialogs follow the same path; only the view method and the order id
     * differ.
     */
    override fun showInQueueOrderDialog(orderId: Int) {
        val command = ShowInQueueOrderDialogCommand(orderId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showInQueueOrderDialog(orderId)
        }

        viewCommands.afterApply(command)
    }

    override fun showInQueueOrderConfirmDialog(orderId: Int) {
        val command = ShowInQueueOrderConfirmDialogCommand(orderId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showInQueueOrderConfirmDialog(orderId)
        }

        viewCommands.afterApply(command)
    }

    override fun showGetOrderDialog(orderId: Int) {
        val command = ShowGetOrderDialogCommand(orderId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showGetOrderDialog(orderId)
        }

        viewCommands.afterApply(command)
    }

    override fun showGetOrderConfirmDialog(orderId: Int) {
        val command = ShowGetOrderConfirmDialogCommand(orderId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showGetOrderConfirmDialog(orderId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Navigation commands store every argument they need, so a queued call opens the same order
     * after reattachment.
     */
    override fun showCurrentOrder(orderId: Int, isCombineOrder: Boolean) {
        val command = ShowCurrentOrderCommand(orderId, isCombineOrder)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showCurrentOrder(orderId, isCombineOrder)
        }

        viewCommands.afterApply(command)
    }

    override fun showRegularOrder(orderId: Int, orderCategory: OrderListCategory) {
        val command = ShowRegularOrderCommand(orderId, orderCategory)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showRegularOrder(orderId, orderCategory)
        }

        viewCommands.afterApply(command)
    }

    override fun showCombineOrder(orderId: Int, orderCategory: OrderListCategory) {
        val command = ShowCombineOrderCommand(orderId, orderCategory)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showCombineOrder(orderId, orderCategory)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The category is passed through unchanged; conversion to the auction parcelable, which can
     * throw, happens only in the view.
     */
    override fun showAuctionOrder(orderId: Int, orderCategory: OrderListCategory) {
        val command = ShowAuctionOrderCommand(orderId, orderCategory)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showAuctionOrder(orderId, orderCategory)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The route list is held by the command until it is applied.
     */
    override fun showNavigator(route: List<RoutePoint>) {
        val command = ShowNavigatorCommand(route)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showNavigator(route)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessageNoPermissionsToOrderDetail() {
        val command = ShowMessageNoPermissionsToOrderDetailCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.showMessageNoPermissionsToOrderDetail()
        }

        viewCommands.afterApply(command)
    }

    /**
     * setState is declared by BaseView; here it uses add-to-end-single, so only the latest state
     * is replayed.
     */
    override fun setState(state: OrderListState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { view ->
            view.setState(state)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument of each command is its tag and the second is the strategy
     * that manages it in the queue; apply replays the stored arguments on a view.
     */
    inner class RenderListCommand(@JvmField val list: List<BaseListItem>) :
        ViewCommand<OrderListView>("renderList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrderListView) {
            mvpView.renderList(list)
        }
    }

    /**
     * Commands without arguments still create a new instance per call, so each one-execution call
     * is recorded and replayed on its own.
     */
    inner class ShowProgressDialogCommand :
        ViewCommand<OrderListView>("showProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showProgressDialog()
        }
    }

    inner class HideProgressDialogCommand :
        ViewCommand<OrderListView>("hideProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrderListView) {
            mvpView.hideProgressDialog()
        }
    }

    /**
     * The order id is stored in a JVM field and passed unchanged to the view when applied.
     */
    inner class ShowAcceptOrderDialogCommand(@JvmField val orderId: Int) :
        ViewCommand<OrderListView>(
            "showAcceptOrderDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showAcceptOrderDialog(orderId)
        }
    }

    inner class ShowInQueueOrderDialogCommand(@JvmField val orderId: Int) :
        ViewCommand<OrderListView>(
            "showInQueueOrderDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showInQueueOrderDialog(orderId)
        }
    }

    inner class ShowInQueueOrderConfirmDialogCommand(@JvmField val orderId: Int) :
        ViewCommand<OrderListView>(
            "showInQueueOrderConfirmDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showInQueueOrderConfirmDialog(orderId)
        }
    }

    inner class ShowGetOrderDialogCommand(@JvmField val orderId: Int) :
        ViewCommand<OrderListView>(
            "showGetOrderDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showGetOrderDialog(orderId)
        }
    }

    inner class ShowGetOrderConfirmDialogCommand(@JvmField val orderId: Int) :
        ViewCommand<OrderListView>(
            "showGetOrderConfirmDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showGetOrderConfirmDialog(orderId)
        }
    }

    inner class ShowCurrentOrderCommand(@JvmField val orderId: Int, @JvmField val isCombineOrder: Boolean) :
        ViewCommand<OrderListView>(
            "showCurrentOrder",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showCurrentOrder(orderId, isCombineOrder)
        }
    }

    inner class ShowRegularOrderCommand(@JvmField val orderId: Int, @JvmField val orderCategory: OrderListCategory) :
        ViewCommand<OrderListView>(
            "showRegularOrder",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showRegularOrder(orderId, orderCategory)
        }
    }

    inner class ShowCombineOrderCommand(@JvmField val orderId: Int, @JvmField val orderCategory: OrderListCategory) :
        ViewCommand<OrderListView>(
            "showCombineOrder",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showCombineOrder(orderId, orderCategory)
        }
    }

    inner class ShowAuctionOrderCommand(@JvmField val orderId: Int, @JvmField val orderCategory: OrderListCategory) :
        ViewCommand<OrderListView>(
            "showAuctionOrder",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showAuctionOrder(orderId, orderCategory)
        }
    }

    /**
     * Holds the same list reference the presenter passed, not a copy made here.
     */
    inner class ShowNavigatorCommand(@JvmField val route: List<RoutePoint>) :
        ViewCommand<OrderListView>(
            "showNavigator",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showNavigator(route)
        }
    }

    inner class ShowMessageNoPermissionsToOrderDetailCommand :
        ViewCommand<OrderListView>(
            "showMessageNoPermissionsToOrderDetail",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.showMessageNoPermissionsToOrderDetail()
        }
    }

    /**
     * Same strategy as RenderListCommand, so a newer state replaces an older queued one.
     */
    inner class SetStateCommand(@JvmField val state: OrderListState) :
        ViewCommand<OrderListView>(
            "setState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: OrderListView) {
            mvpView.setState(state)
        }
    }
}
