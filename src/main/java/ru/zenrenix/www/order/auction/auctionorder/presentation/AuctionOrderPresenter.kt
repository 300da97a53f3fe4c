/*
 * Presenter of the auction order screen. On first attach it subscribes to every interactor stream
 * for its own lifetime and discards their items, since their effects reach the view through the
 * interactor's state. It also loads the starting cost and renders each state on the main thread.
 * render keeps its own fields so repeated states turn into one-time view calls, and nothing
 * renders after the screen has closed.
 */
package ru.zenrenix.www.order.auction.auctionorder.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderInteractor
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderState

/**
 * Renders the auction order from its state: the offered cost and its limits, the refuse timer,
 * status messages and the waiting dialog, and closes the screen once the auction is over for it.
 */
class AuctionOrderPresenter @Inject constructor(
    interactor: AuctionOrderInteractor
) : BasePresenter<AuctionOrderState, AuctionOrderView, AuctionOrderInteractor>(interactor) {

    /**
     * Set when autoCloseOrder is first seen; after that, render returns at once.
     */
    private var isClosed = false
    /**
     * The last status seen by render, so a status message is shown only when it changes.
     */
    private var shownStatus = AuctionOrderStatus.UNKNOWN
    /**
     * The client cost at the previous render, used to detect a changed sum.
     */
    private var shownClientCost = 0f
    private var isAssignedShown = false
    private var isWaitingDialogAutoShown = false
    /**
     * -1 means no timer has been sent yet, 0 means the timer was cancelled, and a positive value
     * is the last timeout sent.
     */
    private var refuseTimeout = -1L

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The toolbar is shown for orders opened from a list, not for an incoming auction offer.
        viewState.renderToolbar(!interactor.state.orderCategory.isIncomingAuction)

        // Items are ignored through ignoreElements, errors are logged, and each subscription is
        // disposed with the presenter.
        listOf(
            interactor.observeAuctionSettings(),
            interactor.observeCurrentOrderId().ignoreElements(),
            interactor.observeOrder().ignoreElements(),
            interactor.observeFreeOrders(),
            interactor.observeRefusedOrder(),
            interactor.observeChangedOrderCost().ignoreElements(),
            interactor.observeOrderDriverTimeExpired(),
            interactor.observeOrderStatus().ignoreElements()
        ).forEach { it.subscribe({}, LogUtils::error).disposeOnDestroy() }

        // The client sum is only waited for; the driver's cost from the second call is what
        // reaches the view.
        interactor.getCostByClient()
            .flatMap { interactor.getCostByDriver() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cost ->
                interactor.onChangeCost(cost.toString())
                // The interactor receives the cost as text, in the same form as typed input; for
                // example, 350f becomes "350.0".
                viewState.renderCost(cost)
            }, LogUtils::error)
            .disposeOnDestroy()

        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, LogUtils::error)
            .disposeOnDestroy()
    }

    private fun render(state: AuctionOrderState) {
        // Once closed, later states are ignored, so close and the toasts are not sent again.
        if (isClosed) return

        // Each status change is shown once. A change to UNKNOWN updates the tracker without
        // showing a message.
        if (state.orderStatus != shownStatus) {
            shownStatus = state.orderStatus
            if (state.orderStatus != AuctionOrderStatus.UNKNOWN) {
                viewState.showStatusMessage(state.orderStatus)
            }
        } else if (state.orderStatus == AuctionOrderStatus.ORDER_SUM_CHANGED && state.clientOrderCost != shownClientCost && shownClientCost > 0) {
            // This shows only while the status stays ORDER_SUM_CHANGED and the cost moves from an
            // earlier positive value. For example, 300 to 350 shows it, but 0 to 350 does not.
            viewState.showOrderCostChanged()
        }
        // Recorded on every render, so the next comparison uses this state's cost.
        shownClientCost = state.clientOrderCost

        // The assigned toast is sent once per presenter.
        if (state.orderInfo.driverAssignedToOrder && !isAssignedShown) {
            isAssignedShown = true
            viewState.showToastAssignedOrder()
        }

        // The status message and the assigned toast run before this check, so they can still
        // appear on the closing state.
        if (state.autoCloseOrder) {
            isClosed = true
            // The disposed toast is shown only when there is no known status and the driver was
            // not assigned.
            if (state.orderStatus == AuctionOrderStatus.UNKNOWN && !state.orderInfo.driverAssignedToOrder) {
                viewState.showToastDisposedOrder()
            }
            viewState.closeOrder()
            return
        }

        val settings = state.auctionSettings
        viewState.renderSettingsLimit(settings.minValue, settings.maxValue)
        // Cost editing needs all three visibility flags. A blocked order allows it again only
        // after the client's timeout has finished.
        viewState.renderChangeCostVisibility(
            state.isVisibleChangingCost && state.showAddOrderCostBtns &&
                (!state.getOrderIsBlocked || state.finishWaitingForClientTimeout)
        )
        viewState.renderInfoMessage(state.hasCurrentOrder, state.canGetOrder, state.orderCategory)
        viewState.showCostLimitError(state.outRangeMinMax)
        // The second argument is true when the offered cost equals the client's cost.
        viewState.renderConfirmButton(state.confirmOrderCost, state.confirmOrderCost == state.clientOrderCost)

        // Assignment, blocking or waiting cancels the refuse timer. Setting refuseTimeout to 0
        // keeps the cancel from being sent again.
        if (state.orderInfo.driverAssignedToOrder || state.getOrderIsBlocked || state.isWaitingClientTimeoutResponse) {
            if (refuseTimeout != 0L) {
                refuseTimeout = 0L
                viewState.renderCancelRefuse()
            }
        } else if (state.orderInfo.driverTimeout > 0 && (refuseTimeout < 0 || state.countDownIdleDriverTimer)) {
            // A timer is sent on the first positive timeout or when countDownIdleDriverTimer is
            // set. For example, a first state with 25 sends 25, and a later state with 24 is
            // ignored unless the flag is on.
            refuseTimeout = state.orderInfo.driverTimeout
            viewState.renderRefuseTimeout(refuseTimeout)
        }

        // openWaitingDialog shows the dialog on every render where it is set, while the automatic
        // show happens only once.
        if (state.openWaitingDialog || (state.autoShowWaitingStatusDialog && !isWaitingDialogAutoShown)) {
            isWaitingDialogAutoShown = true
            // The dialog gets the order id and the cost the interactor holds for confirmation.
            viewState.showWaitingStatusDialog(interactor.orderId, interactor.getOrderConfirmCost())
        }
    }

    fun onRefuseTimeOver() {
        interactor.refuseOrder()
    }

    fun onRefuseOrderButtonClick() {
        interactor.refuseOrder()
    }

    fun onConfirmOrderButtonClick() {
        // The save runs on its own, and onConfirmOrder does not wait for it to finish.
        interactor.saveOrder().subscribe({}, LogUtils::error).disposeOnDestroy()
        interactor.onConfirmOrder()
    }

    fun onAddCostClick() {
        interactor.onAddCost(isSubtract = false)
        viewState.renderCost(interactor.getOrderConfirmCost())
    }

    fun onSubtractCostClick() {
        interactor.onAddCost(isSubtract = true)
        viewState.renderCost(interactor.getOrderConfirmCost())
    }

    fun onChangeCost(cost: String) {
        // A comma decimal separator is accepted, so "12,5" becomes "12.5".
        val value = cost.replace(',', '.').trim()
        // Text that does not parse as a number is passed on as an empty string.
        interactor.onChangeCost(if (value.toFloatOrNull() != null) value else "")
    }

    fun subscribeFreeOrders() = interactor.subscribeOrders()

    fun unsubscribeFreeOrders() = interactor.unsubscribeOrders()

    fun onBackPressed() = interactor.tryCloseOrder()

    fun onFinishTimer() = interactor.onFinishWaitingDialog()
}
