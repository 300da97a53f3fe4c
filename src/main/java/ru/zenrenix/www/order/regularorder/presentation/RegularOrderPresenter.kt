/*
 * Drives one order card. On first attach it subscribes to the interactor's observers, which fill a
 * shared RegularOrderState, and it renders each emitted state on the main thread. render either
 * closes the card once the order has ended, or draws the toolbar, panels, accent, delayed-accept,
 * minute and refuse controls and the menu from the order and its settings. Clicks become
 * interactor Completables that run shows behind a progress dialog; for cards opened from a list, a
 * successful run also closes the card.
 */
package ru.zenrenix.www.order.regularorder.presentation

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.Duration
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.presentation.render.OrderInformationMessageItem
import ru.zenrenix.www.order.core.presentation.render.OrderMenuItem
import ru.zenrenix.www.order.regularorder.domain.RegularOrder
import ru.zenrenix.www.order.regularorder.domain.RegularOrderInteractor
import ru.zenrenix.www.order.regularorder.domain.RegularOrderState

/**
 * Renders one order from its state and turns the driver's buttons into the order's next step.
 */
internal class RegularOrderPresenter @Inject constructor(
    interactor: RegularOrderInteractor
) : BasePresenter<RegularOrderState, RegularOrderView, RegularOrderInteractor>(interactor) {

    /**
     * States keep arriving after the order ends, so this flag lets the dialogs close and finish
     * run only once.
     */
    private var isFinished = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.getNavigatorSettings()
        interactor.getTariffScriptButtons()
        // These are subscribed only for their side effects on state, with an empty success
        // handler. Errors are logged, and each subscription is disposed with the presenter.
        listOf(
            interactor.observeOrder(),
            interactor.observeOrderSettings(),
            interactor.observeClientNotOutSettings(),
            interactor.observeServerTimeSettings(),
            interactor.observeOrdersInQueueCount(),
            interactor.observeIsAlarmEnabled(),
            interactor.observeLeaseContract(),
            interactor.observeCrewState(),
            interactor.observeGetTime(),
            interactor.observeDurationRefuseAfterAccept(),
            interactor.observeWaitTime(),
            interactor.observeIsRefuseReasonsExist(),
            interactor.observeDelayedAcceptOrder(),
            interactor.observeIsCurrentOrderExist()
        ).forEach { it.subscribe({}, LogUtils::error).disposeOnDestroy() }

        // render touches the view, so states are observed on the main thread.
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, LogUtils::error)
            .disposeOnDestroy()
    }

    /**
     * The interactor gets true on resume and false on pause. Each call's Completable is disposed
     * with the presenter.
     */
    fun onResume() = interactor.subscribeUnsubscribeOrders(true).subscribe({}, LogUtils::error).disposeOnDestroy()

    fun onPause() = interactor.subscribeUnsubscribeOrders(false).subscribe({}, LogUtils::error).disposeOnDestroy()

    private fun render(state: RegularOrderState) {
        // The card closes when the order is terminated, or when a current order has reached
        // CLIENT_INSIDE. An absent order counts as not inside.
        if (state.isOrderTerminated ||
            (state.orderCategory == OrderCategory.CategoryCurrent &&
                state.order.map { it.status == OrderStatus.CLIENT_INSIDE }.orElse(false))
        ) {
            if (!isFinished) {
                isFinished = true
                viewState.closeMessageDialogRefuseOrder()
                viewState.closeRefuseReasonDialog()
                viewState.finish()
            }
            return
        }
        val order = state.order.orElse(null)
        val settings = state.orderSettings.orElse(null)

        // The toolbar flag is true for every category except the current order.
        viewState.renderToolbar(state.orderCategory != OrderCategory.CategoryCurrent)
        viewState.renderMessageNoAccessibleOrders(order == null)
        // With no order or no settings, only the empty state is drawn. The refuse button, delayed
        // accept and minute buttons are hidden, the menu is empty, and the accent button gets the
        // category alone.
        if (order == null || settings == null) {
            viewState.renderRefuseButton(false, 0, 0)
            viewState.renderDelayedAccept(false, 0, 0)
            viewState.renderAccentButton(RegularOrderAccentButtonItem(state.orderCategory))
            viewState.renderMinuteButtons(false, emptyList())
            viewState.renderMenu(emptyList())
            return
        }

        viewState.renderTopPanel(
            RegularOrderTopPanelItem(
                orderCategory = state.orderCategory,
                orderStatus = order.status,
                isPreOrder = order.isPreOrder,
                isSpecialEquipmentOrder = order.isSpecialEquipmentOrder,
                startAddressDate = order.startAddressDate,
                getTime = state.getTime.orElse(null),
                waitTime = state.waitTime.orElse(null),
                isPayWaiting = state.isPayWaiting,
                serverTimeOffset = order.serverTimeOffset,
                serverTimeSettings = state.serverTimeSettings
            )
        )
        viewState.renderInformationMessage(
            OrderInformationMessageItem(
                orderCategory = state.orderCategory,
                orderStatus = order.status,
                isPreOrder = order.isPreOrder,
                isConfirmedInMyQueue = order.isConfirmedInMyQueue,
                isConfirmedInMyPre = order.isConfirmedInMyPre,
                isCanGetOrder = order.isCanGetOrder,
                isConfirmMyPreEnabled = settings.canConfirmMyPreOrders
            )
        )
        viewState.renderOrderInfo(state.orderId, state.orderCategory, state.orderInfoTypes)

        val delayedAccept = state.delayedAcceptOrder.orElse(null)
        val driverSentOrderAcceptRequest = delayedAccept?.driverSentOrderAcceptRequest == true
        // isInQueueEnabled needs a free queue slot. With enabledOrdersInQueueCount 3, a count of 3
        // orders in the queue gives false and a count of 2 gives true.
        viewState.renderAccentButton(
            RegularOrderAccentButtonItem(
                orderCategory = state.orderCategory,
                orderStatus = order.status,
                timeToStartAddress = order.timeToStartAddress,
                isPreOrder = order.isPreOrder,
                isMoveToAddressEnabled = settings.isMoveToAddressEnabled,
                isAtPlaceEnabled = state.isAtPlaceEnabled,
                isConfirmed = when (state.orderCategory) {
                    // Confirmation is read from the flag that belongs to the list the order is
                    // shown in. Other categories use the general isConfirmed.
                    OrderCategory.CategoryMyQueue -> order.isConfirmedInMyQueue
                    OrderCategory.CategoryMyPre -> order.isConfirmedInMyPre
                    else -> order.isConfirmed
                },
                isCanGetOrder = order.isCanGetOrder,
                isConfirmMyPreEnabled = settings.canConfirmMyPreOrders,
                isCurrentOrderExist = state.isCurrentOrderExist,
                crewState = state.crewState,
                isInQueueEnabled = settings.enabledOrdersInQueueCount > state.ordersInQueueCount,
                isUsedDelayedAccept = settings.isUseDelayedAccept,
                driverSentOrderAcceptRequest = driverSentOrderAcceptRequest
            )
        )
        // The timer shows only when delayed accept is on and the driver has sent a request. Its
        // elapsed seconds run from firstRequestAcceptedTime to now, and are 0 when there is no
        // delayed-accept record.
        viewState.renderDelayedAccept(
            settings.isUseDelayedAccept && driverSentOrderAcceptRequest,
            settings.delayedAcceptTime.toLong(),
            delayedAccept?.let { Duration.between(it.firstRequestAcceptedTime, LocalDateTime.now()).seconds } ?: 0
        )

        val isNewCurrentOrder = state.orderCategory == OrderCategory.CategoryCurrent && order.status == OrderStatus.NEW
        // Minute buttons appear only for a NEW current order that is not a pre-order, with
        // template minutes switched on and at least one template.
        viewState.renderMinuteButtons(
            isNewCurrentOrder && !order.isPreOrder && settings.isUseTemplateMinutes && settings.templateMinutes.isNotEmpty(),
            settings.templateMinutes
        )

        val (isRefuseVisible, refuseTime) = state.refuseButton()
        // The third argument is the number of seconds already used: the refuse-after-accept
        // duration for a current order, the time spent in the queue for the driver's queue, and 0
        // otherwise.
        viewState.renderRefuseButton(
            interactor.useRefuseButton && isRefuseVisible,
            refuseTime,
            when (state.orderCategory) {
                OrderCategory.CategoryCurrent -> state.durationEnableRefuseAfterAccept
                OrderCategory.CategoryMyQueue -> order.secondsInQueue
                else -> 0
            }
        )
        // A visible refuse goes to the button when useRefuseButton is on and to the menu when it
        // is off, so it is offered in exactly one place.
        viewState.renderMenu(state.menuItems(!interactor.useRefuseButton && isRefuseVisible))

        // "Start the navigator automatically" of the settings: once per current order, however often its card opens
        if (state.orderCategory == OrderCategory.CategoryCurrent && order.route.isNotEmpty() &&
            state.navigatorSettings.map { it.isMapNavigatorsEnabled && it.isAutoStartEnabled }.orElse(false) &&
            interactor.isNavigatorToAutoStart(order.orderId)
        ) {
            // Because it comes last in the && chain, isNavigatorToAutoStart is called only after
            // all the other conditions hold.
            viewState.showNavigator(order.route)
        }
    }

    /**
     * Whether the order may be refused now, and for how many seconds the refuse button stays (0: no limit).
     */
    private fun RegularOrderState.refuseButton(): Pair<Boolean, Long> {
        val order = order.orElse(null) ?: return false to 0L
        val settings = orderSettings.orElse(null) ?: return false to 0L
        return when (orderCategory) {
            OrderCategory.CategoryCurrent -> when (order.status) {
                OrderStatus.NEW -> true to settings.refuseSecondsRegularOrder.toLong()
                OrderStatus.ACCEPTED, OrderStatus.MOVE_TO_ADDRESS -> {
                    // After accept, refusing stays possible while the elapsed
                    // durationEnableRefuseAfterAccept is below the limit, and a limit of 0 means
                    // no limit. With a limit of 60, 59 elapsed seconds give true and 60 give
                    // false.
                    val limit = settings.enableSecondsToRefuseAfterAccept.toLong()
                    (settings.isEnabledRefuseAfterAccept && (limit == 0L || durationEnableRefuseAfterAccept < limit)) to limit
                }
                // While the driver is waiting at the place, refusal depends only on
                // isEnabledRefuseAtPlace and has no countdown.
                OrderStatus.AT_PLACE, OrderStatus.CLIENT_NOT_OUT -> settings.isEnabledRefuseAtPlace to 0L
                else -> false to 0L
            }
            OrderCategory.CategoryMyPre -> settings.isEnabledRefusePreOrders to settings.refuseSecondsPreOrder.toLong()
            OrderCategory.CategoryMyQueue -> {
                // The queue follows the same rule, measured by secondsInQueue. With a limit of
                // 120, an order queued 130 seconds ago gives false.
                val limit = settings.refuseSecondsOrderInQueue.toLong()
                (settings.isEnabledRefuseOrdersInQueue && (limit == 0L || order.secondsInQueue < limit)) to limit
            }
            else -> false to 0L
        }
    }

    /**
     * Seconds since the order was put in the driver's queue (its status date), as Orders.calcOrderInQueueTimer counts them;
     * counted here, as the card draws, so the refuse countdown starts from them when the card opens.
     */
    private val RegularOrder.secondsInQueue: Long
        get() = Duration.between(statusDate, LocalDateTime.now()).seconds

    /**
     * Items are added in a fixed order: navigator, call operator, alarm, client-not-out,
     * taximeter, refuse, tariff script buttons, lease contract. Each one appears only when its
     * condition holds.
     */
    private fun RegularOrderState.menuItems(isRefuseInMenu: Boolean): List<OrderMenuItem> {
        val order = order.orElse(null) ?: return emptyList()
        val settings = orderSettings.orElse(null) ?: return emptyList()
        val isCurrent = orderCategory == OrderCategory.CategoryCurrent
        val isWaiting = order.status == OrderStatus.AT_PLACE || order.status == OrderStatus.CLIENT_NOT_OUT
        val items = mutableListOf<OrderMenuItem>()
        // Unlike most entries, the navigator needs only a route, whatever the category.
        if (navigatorSettings.map { it.isMapNavigatorsEnabled }.orElse(false) && order.route.isNotEmpty()) {
            items += OrderMenuItem.Navigator
        }
        // The item needs the call center or a non-empty phone. When both exist, onMenuItemClick
        // uses the call center.
        if (isCurrent && (settings.useCallCenter || settings.operatorPhone.isNotEmpty())) {
            items += OrderMenuItem.CallOperator
        }
        if (isCurrent && isAlarmEnabled) {
            items += OrderMenuItem.Alarm(interactor.getIsAlarmLongPress())
        }
        if (isCurrent && order.status == OrderStatus.AT_PLACE &&
            clientNotOutSettings.map { it.isClientNotOutVisible }.orElse(false)
        ) {
            items += OrderMenuItem.ClientNotOut
        }
        // Taximeter waiting is offered at the place or while the client is not out, until
        // startTaximeterWaiting is set.
        if (isCurrent && isWaiting && !startTaximeterWaiting) {
            items += OrderMenuItem.Taximeter
        }
        if (isRefuseInMenu) {
            items += OrderMenuItem.RefuseOrder
        }
        if (isCurrent) {
            tariffScriptButtons.forEach { items += OrderMenuItem.TariffScriptButton(it.name, it.isLongClickable, it.action) }
        }
        if (order.useLeaseContract) {
            // Once the contract is received the item opens it. Until then it is a load item that
            // carries the loading flag, and onMenuItemClick ignores taps on it while loading.
            items += if (leaseContract.isReceived) {
                OrderMenuItem.LeaseContractOpen
            } else {
                OrderMenuItem.LeaseContractLoad(leaseContract.isLoading)
            }
        }
        return items
    }

    // With delayed accept the driver stays on the card until the server chooses the best driver
    private val isFinishAfterAccept: Boolean
        get() = !interactor.state.orderSettings.map { it.isUseDelayedAccept }.orElse(false)

    /**
     * null means accept without a chosen time. The by-time and by-minute variants pass a number of
     * minutes.
     */
    fun onAcceptClick() = run(interactor.setAcceptOrder(null), finishAfter = isFinishAfterAccept)

    /**
     * A pre-order is accepted for the time it is ordered to.
     */
    fun onAcceptByTime() {
        val order = interactor.state.order.orElse(null) ?: return
        // Counts whole minutes until the pre-order's start, truncated by toMinutes and floored at
        // 0. A start 90.5 minutes ahead gives 90, and a start in the past gives 0.
        val minutes = Duration.between(LocalDateTime.now(), order.startAddressDateForPreOrder).toMinutes()
        run(interactor.setAcceptOrder(minutes.coerceAtLeast(0).toInt()), finishAfter = isFinishAfterAccept)
    }

    fun onAcceptByMinuteClick(minute: Int) = run(interactor.setAcceptOrder(minute), finishAfter = isFinishAfterAccept)

    /**
     * Taking an order into the queue, or taking a pre-order, closes a list card on success.
     */
    fun onInQueueClick() = run(interactor.setInQueueOrder(), finishAfter = true)

    fun onInQueueConfirmClick() = run(interactor.setInQueueOrderConfirm())

    fun onGetOrderClick() = run(interactor.getPreOrder(), finishAfter = true)

    fun onGetOrderConfirmClick() = run(interactor.getPreOrderConfirm())

    fun onMoveToAddressClick() = run(interactor.setMoveToAddress())

    fun onAtPlaceClick() {
        val useStartWaitingState = interactor.state.orderSettings.map { it.useStartWaitingState }.orElse(false)
        val action = interactor.setAtPlaceOrder()
        // With useStartWaitingState on, client waiting starts only after the at-place call
        // succeeds. Its time is taken when the click happens, not when that call finishes.
        run(if (useStartWaitingState) action.andThen(interactor.startClientWaiting(LocalDateTime.now())) else action)
    }

    fun onClientInsideClick() = run(interactor.setClientInside())

    fun onRefuseClick() {
        if (interactor.state.isRefuseReasonsExist) {
            viewState.showRefuseReasonDialog()
        } else {
            viewState.showMessageDialogRefuseOrder()
        }
    }

    /**
     * Once the countdown ends, both refuse dialogs are closed, whichever one is open.
     */
    fun onRefuseTimeOver() {
        viewState.closeMessageDialogRefuseOrder()
        viewState.closeRefuseReasonDialog()
    }

    /**
     * For a current order, run never finishes the card, so that card closes only through render
     * once the state marks the order as ended.
     */
    fun onRefuseDialogResultOk() = run(interactor.setCancelOrder(), finishAfter = true)

    fun onRefuseReasonDialogResult(refuseReasonId: Int, refuseReasonComment: String) =
        run(interactor.setCancelOrderByReason(refuseReasonId, refuseReasonComment), finishAfter = true)

    fun onMenuItemClick(item: OrderMenuItem) {
        val state = interactor.state
        when (item) {
            OrderMenuItem.Navigator -> state.order.ifPresent { viewState.showNavigator(it.route) }
            OrderMenuItem.CallOperator -> {
                val settings = state.orderSettings.orElse(null) ?: return
                // When useCallCenter is on, it wins over the phone number: the driver and
                // dispatcher are connected and the call screen is shown.
                if (settings.useCallCenter) {
                    interactor.connectDriverAndDispatcher()
                    viewState.showCallToDispatcher()
                } else {
                    viewState.showCallPhone(settings.operatorPhone)
                }
            }
            is OrderMenuItem.Alarm -> viewState.showAlarm()
            OrderMenuItem.ClientNotOut -> run(interactor.setClientNotOut())
            OrderMenuItem.RefuseOrder -> onRefuseClick()
            OrderMenuItem.Taximeter -> run(interactor.startTaximeterWaiting())
            is OrderMenuItem.TariffScriptButton -> item.action()
            is OrderMenuItem.LeaseContractLoad -> if (!item.isProgress) {
                // A failure is logged and reported to the driver. On success nothing is done here;
                // menuItems switches the item once leaseContract reports it received.
                interactor.sendGetLeaseContract()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        LogUtils.error(it)
                        viewState.showMessageFailGetContract()
                    })
                    .disposeOnDestroy()
            }
            OrderMenuItem.LeaseContractOpen -> state.leaseContract.uri?.let { viewState.showOrderContract(it) }
        }
    }

    /**
     * An order taken from a list becomes the current order, which its own screen shows.
     */
    private fun run(action: Completable, finishAfter: Boolean = false) {
        // The progress dialog shows on subscribe and hides in doFinally, so it also closes on
        // error or disposal.
        action
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgressDialog() }
            .doFinally { viewState.hideProgressDialog() }
            .subscribe({
                // Only cards opened from a list close here.
                if (finishAfter && interactor.state.orderCategory != OrderCategory.CategoryCurrent) {
                    // the progress dialog goes first, or going back would close only the dialog
                    viewState.hideProgressDialog()
                    viewState.finish()
                }
            }, LogUtils::error)
            .disposeOnDestroy()
    }
}
