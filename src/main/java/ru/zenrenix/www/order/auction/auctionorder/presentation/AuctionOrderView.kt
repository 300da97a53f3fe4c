/*
 * Declares the commands the auction order screen's presenter sends to its view through Moxy's view
 * state. AddToEndSingle commands keep only the latest call of each and replay it when a view
 * attaches again, so the toolbar, cost, limits, info block and refuse timeout come back after
 * recreation. OneExecution commands, such as status messages, toasts, closing the order and
 * opening the waiting dialog, run once and are not replayed.
 */
package ru.zenrenix.www.order.auction.auctionorder.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderCategory
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderState

interface AuctionOrderView : BaseView<AuctionOrderState> {

    @AddToEndSingle
    fun renderToolbar(isVisible: Boolean)

    @OneExecution
    fun showStatusMessage(status: AuctionOrderStatus)

    @OneExecution
    fun closeOrder()

    @AddToEndSingle
    fun renderCost(cost: Float)

    @AddToEndSingle
    fun renderConfirmButton(cost: Float, isCostMatches: Boolean)

    @AddToEndSingle
    fun renderChangeCostVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderInfoMessage(isOnOrder: Boolean, canGetOrder: Boolean, orderCategory: AuctionOrderCategory)

    @AddToEndSingle
    fun renderSettingsLimit(minValue: Float, maxValue: Float)

    @AddToEndSingle
    fun showCostLimitError(showError: Boolean)

    @OneExecution
    fun showWaitingStatusDialog(orderId: Int, confirmCost: Float)

    @OneExecution
    fun showToastAssignedOrder()

    @OneExecution
    fun showOrderCostChanged()

    @OneExecution
    fun showToastDisposedOrder()

    @AddToEndSingle
    fun renderRefuseTimeout(timeout: Long)

    @AddToEndSingle
    fun renderCancelRefuse()
}
