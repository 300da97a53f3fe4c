/*
 * Drives the order list screen. Interactor state goes through toListItems into regular, combine,
 * special equipment or auction cards and then to renderList, and the card buttons call back into
 * the presenter. A tap on an action button only asks the view for a dialog, while a long press
 * calls the matching on…Confirmed method at once; those methods run the interactor action under a
 * progress dialog. Lookups by order id read a snapshot of interactor.state, so ids missing from
 * the current list are ignored or treated as plain orders.
 */
package ru.zenrenix.www.order.orderlist.presentation

import android.view.View.OnClickListener
import android.view.View.OnLongClickListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.AuctionOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.CombineOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.RegularOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.SpecialEquipmentOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderCommentItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderDistanceItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderListAccentButtonItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderListAddressItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderListAttributePropertiesItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderListDistanceWayItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderListInformationMessageItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderPaymentItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderStartAddressDateItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.toOrderTariffItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListCardBackgroundItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListDelayedAcceptTimerItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListProgressItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListTopPanelItem
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.orderlist.domain.OrderListInteractor
import ru.zenrenix.www.order.orderlist.domain.OrderListState

/**
 * Turns the list state into cards and the driver's taps on them into actions; the lists are
 * subscribed to while the screen is shown.
 */
internal class OrderListPresenter @Inject constructor(
    interactor: OrderListInteractor
) : BasePresenter<OrderListState, OrderListView, OrderListInteractor>(interactor) {

    /**
     * Starts three subscriptions for the presenter's life, all disposed on destroy. The two
     * observe Completables only feed the state, so their errors are logged and that feed stops. In
     * the render stream, switchMap drops the previous interval on each new state, and
     * distinctUntilChanged skips equal item lists. For example, a request sent 5 s ago shows 5,
     * then 6 on the next tick.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeOrders().subscribe({}, LogUtils::error).disposeOnDestroy()
        interactor.observeSettings().subscribe({}, LogUtils::error).disposeOnDestroy()
        // While a delayed accept request waits, the state is taken again each second, so its timer counts.
        interactor.observeState()
            .switchMap { state ->
                if (state.delayedAcceptOrders.isEmpty()) Observable.just(state)
                else Observable.interval(0, 1, TimeUnit.SECONDS).map { state }
            }
            .map { it.toListItems() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderList(it) }, LogUtils::error)
            .disposeOnDestroy()
    }

    /**
     * Both calls use the model's category. For the two own lists, the pause call sends nothing.
     */
    fun onResume() = subscribeOrders(true)

    fun onPause() = subscribeOrders(false)

    /**
     * Each call adds another disposable that is released only on destroy. The request itself runs
     * on the io scheduler inside the interactor.
     */
    private fun subscribeOrders(subscribe: Boolean) {
        interactor.subscribeUnsubscribeOrders(subscribe).subscribe({}, LogUtils::error).disposeOnDestroy()
    }

    /**
     * Works on a state snapshot, and an unknown id does nothing. If the settings forbid order
     * details before accepting, only auction orders still open; with no settings loaded, the rule
     * is off. Auction wins over combine, so an order flagged as both opens the auction screen.
     */
    fun onOrderClick(orderId: Int) {
        val state = interactor.state
        val order = state.orders.find { it.remoteId == orderId } ?: return
        if (state.orderSettings.map { it.isForbidOrderDetailBeforeAccept }.orElse(false) && !order.isAuctionOrder) {
            viewState.showMessageNoPermissionsToOrderDetail()
            return
        }
        when {
            order.isAuctionOrder -> viewState.showAuctionOrder(orderId, state.orderCategory)
            order.isCombineOrder -> viewState.showCombineOrder(orderId, state.orderCategory)
            else -> viewState.showRegularOrder(orderId, state.orderCategory)
        }
    }

    /**
     * Single taps only ask the view for the matching dialog. Nothing is sent until a confirmed
     * method runs.
     */
    fun onAcceptClick(orderId: Int) = viewState.showAcceptOrderDialog(orderId)

    fun onInQueueClick(orderId: Int) = viewState.showInQueueOrderDialog(orderId)

    fun onInQueueConfirmClick(orderId: Int) = viewState.showInQueueOrderConfirmDialog(orderId)

    fun onGetOrderClick(orderId: Int) = viewState.showGetOrderDialog(orderId)

    fun onGetOrderConfirmClick(orderId: Int) = viewState.showGetOrderConfirmDialog(orderId)

    fun onAcceptOrderConfirmed(orderId: Int) {
        // Read before the request starts, from the list at tap time, and an id not in the list
        // counts as not combined. The current order screen opens only if the accept completes, not
        // on error.
        val isCombineOrder = interactor.state.orders.find { it.remoteId == orderId }?.isCombineOrder == true
        run(interactor.acceptOrder(orderId)) { viewState.showCurrentOrder(orderId, isCombineOrder) }
    }

    /**
     * With no onComplete the screen stays as it is, and any change to the list must arrive through
     * the state stream.
     */
    fun onInQueueOrderConfirmed(orderId: Int) = run(interactor.inQueueOrder(orderId))

    fun onInQueueOrderConfirmConfirmed(orderId: Int) = run(interactor.inQueueOrderConfirm(orderId))

    fun onGetOrderConfirmed(orderId: Int) = run(interactor.getPreOrder(orderId))

    fun onGetOrderConfirmConfirmed(orderId: Int) = run(interactor.getPreOrderConfirm(orderId))

    /**
     * Opens the navigator with the order's route. An id that is not in the list is ignored.
     */
    fun onNavigatorClick(orderId: Int) {
        interactor.state.orders.find { it.remoteId == orderId }?.let { viewState.showNavigator(it.route) }
    }

    /**
     * Shows a progress dialog for the whole request, separate from the in-card progress the model
     * sets. observeOn comes first, so doFinally and onComplete run on the main thread. Errors are
     * only logged and skip onComplete.
     */
    private fun run(action: Completable, onComplete: () -> Unit = {}) {
        action
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgressDialog() }
            .doFinally { viewState.hideProgressDialog() }
            .subscribe(onComplete, LogUtils::error)
            .disposeOnDestroy()
    }

    /**
     * Nothing renders until both order and locale settings have arrived. The card kind is chosen
     * by first match: auction, then combine, then special equipment, then regular. For example, an
     * order flagged both combine and special equipment becomes a CombineOrderItem.
     */
    private fun OrderListState.toListItems(): List<BaseListItem> {
        val settings = orderSettings.orElse(null) ?: return emptyList()
        val locale = localeSettings.orElse(null) ?: return emptyList()
        return orders.map { order ->
            when {
                order.isAuctionOrder -> order.toAuctionItem(settings, locale)
                order.isCombineOrder -> order.toCombineItem(this, settings, locale)
                order.isSpecialEquipmentOrder -> order.toSpecialEquipmentItem(this, settings)
                else -> order.toRegularItem(this, settings, locale)
            }
        }
    }

    /**
     * isInProgress is true only on the card whose id the model marks as accepting. Each action has
     * two listeners: a click opens its dialog, and a long click runs the action at once and
     * returns true to consume the press. Accept by time reuses the accept handlers.
     */
    private fun OrderListOrder.toAccentButtonItem(state: OrderListState, settings: OrderSettings) = toOrderListAccentButtonItem(
        isVisible = true,
        orderSettings = settings,
        orderCategory = state.orderCategory,
        isCurrentOrderExist = state.isCurrentOrderExist,
        crewState = state.crewState,
        requestAcceptedSeconds = state.requestAcceptedSeconds(remoteId),
        ordersInQueueCount = state.ordersInQueueCount,
        isInProgress = state.isInProgress && state.acceptingOrderId == remoteId
    ).copy(
        acceptClickListener = OnClickListener { onAcceptClick(remoteId) },
        acceptLongClickListener = OnLongClickListener { onAcceptOrderConfirmed(remoteId); true },
        acceptByTimeClickListener = OnClickListener { onAcceptClick(remoteId) },
        acceptByTimeLongClickListener = OnLongClickListener { onAcceptOrderConfirmed(remoteId); true },
        getOrderClickListener = OnClickListener { onGetOrderClick(remoteId) },
        getOrderLongClickListener = OnLongClickListener { onGetOrderConfirmed(remoteId); true },
        getOrderConfirmClickListener = OnClickListener { onGetOrderConfirmClick(remoteId) },
        getOrderConfirmLongClickListener = OnLongClickListener { onGetOrderConfirmConfirmed(remoteId); true },
        inQueueClickListener = OnClickListener { onInQueueClick(remoteId) },
        inQueueLongClickListener = OnLongClickListener { onInQueueOrderConfirmed(remoteId); true },
        inQueueConfirmClickListener = OnClickListener { onInQueueConfirmClick(remoteId) },
        inQueueConfirmLongClickListener = OnLongClickListener { onInQueueOrderConfirmConfirmed(remoteId); true }
    )

    /**
     * Whole seconds since the first accept request for this order, or 0 when there is no waiting
     * entry. For example, a request first sent 7.4 s ago gives 7.
     */
    private fun OrderListState.requestAcceptedSeconds(orderId: Int): Long =
        delayedAcceptOrders.find { it.orderId == orderId && it.driverSentOrderAcceptRequest }
            ?.let { Duration.between(it.firstRequestAcceptedTime, LocalDateTime.now()).seconds }
            ?: 0

    /**
     * Visible only when delayed accept is on in the settings and this order has a waiting entry.
     * It shows the same seconds as the accent button.
     */
    private fun OrderListState.toDelayedAcceptTimerItem(orderId: Int, settings: OrderSettings) = OrderListDelayedAcceptTimerItem(
        settings.isUseDelayedAccept && delayedAcceptOrders.any { it.orderId == orderId }, requestAcceptedSeconds(orderId)
    )

    /**
     * Here the top panel shows only for pre-orders, while combine, special equipment and auction
     * cards always show it.
     */
    private fun OrderListOrder.toRegularItem(state: OrderListState, settings: OrderSettings, locale: LocaleSettings) = RegularOrderItem(
        id = remoteId.toLong(),
        cardBackgroundItem = OrderListCardBackgroundItem(state.orderCategory, isCanGetOrder),
        topPanelItem = OrderListTopPanelItem(isVisible = isPreOrder),
        informationMessageItem = toOrderListInformationMessageItem(settings, state.orderCategory),
        startAddressDateItem = toOrderStartAddressDateItem(settings),
        distanceItem = toOrderDistanceItem(locale),
        tariffItem = toOrderTariffItem(settings),
        paymentItem = toOrderPaymentItem(settings, locale),
        addressItem = toOrderListAddressItem(settings),
        distanceWayItem = toOrderListDistanceWayItem(settings, locale),
        attributePropertiesItem = toOrderListAttributePropertiesItem(settings),
        commentItem = toOrderCommentItem(settings),
        accentButtonItem = toAccentButtonItem(state, settings),
        delayedAcceptTimerItem = state.toDelayedAcceptTimerItem(remoteId, settings),
        progressItem = OrderListProgressItem(state.isInProgress && state.acceptingOrderId == remoteId),
        serverTimeSettings = state.serverTimeSettings,
        serverTimeOffset = serverTimeOffset
    )

    /**
     * Same parts as the regular card, plus the count of combined orders.
     */
    private fun OrderListOrder.toCombineItem(state: OrderListState, settings: OrderSettings, locale: LocaleSettings) = CombineOrderItem(
        id = remoteId.toLong(),
        combineOrderSize = combineOrdersSize,
        cardBackgroundItem = OrderListCardBackgroundItem(state.orderCategory, isCanGetOrder),
        topPanelItem = OrderListTopPanelItem(isVisible = true),
        informationMessageItem = toOrderListInformationMessageItem(settings, state.orderCategory),
        startAddressDateItem = toOrderStartAddressDateItem(settings),
        distanceItem = toOrderDistanceItem(locale),
        tariffItem = toOrderTariffItem(settings),
        paymentItem = toOrderPaymentItem(settings, locale),
        addressItem = toOrderListAddressItem(settings),
        distanceWayItem = toOrderListDistanceWayItem(settings, locale),
        attributePropertiesItem = toOrderListAttributePropertiesItem(settings),
        commentItem = toOrderCommentItem(settings),
        accentButtonItem = toAccentButtonItem(state, settings),
        delayedAcceptTimerItem = state.toDelayedAcceptTimerItem(remoteId, settings),
        progressItem = OrderListProgressItem(state.isInProgress && state.acceptingOrderId == remoteId),
        serverTimeSettings = state.serverTimeSettings,
        serverTimeOffset = serverTimeOffset
    )

    /**
     * Has only background, top panel, start date, address and attributes. With no buttons, timer
     * or progress, no listeners are wired for these cards, and locale is not needed.
     */
    private fun OrderListOrder.toSpecialEquipmentItem(state: OrderListState, settings: OrderSettings) = SpecialEquipmentOrderItem(
        id = remoteId.toLong(),
        cardBackgroundItem = OrderListCardBackgroundItem(state.orderCategory, isCanGetOrder),
        topPanelItem = OrderListTopPanelItem(isVisible = true),
        startAddressDateItem = toOrderStartAddressDateItem(settings),
        addressItem = toOrderListAddressItem(settings),
        attributePropertiesItem = toOrderListAttributePropertiesItem(settings)
    )

    /**
     * Built without state. The background gets no category, the information message is built
     * without one, and there are no buttons, timer or progress parts.
     */
    private fun OrderListOrder.toAuctionItem(settings: OrderSettings, locale: LocaleSettings) = AuctionOrderItem(
        id = remoteId.toLong(),
        cardBackgroundItem = OrderListCardBackgroundItem(null, isCanGetOrder),
        topPanelItem = OrderListTopPanelItem(isVisible = true),
        informationMessageItem = toOrderListInformationMessageItem(settings),
        startAddressDateItem = toOrderStartAddressDateItem(settings),
        distanceItem = toOrderDistanceItem(locale),
        tariffItem = toOrderTariffItem(settings),
        paymentItem = toOrderPaymentItem(settings, locale),
        addressItem = toOrderListAddressItem(settings),
        distanceWayItem = toOrderListDistanceWayItem(settings, locale),
        attributePropertiesItem = toOrderListAttributePropertiesItem(settings),
        commentItem = toOrderCommentItem(settings)
    )
}
