/*
 * Runs two subscriptions for the screen's lifetime: one lets the interactor fill the state, and
 * the other turns each state into card items for the view. A tap is resolved against the current
 * state, so it needs the order to still be listed. Cards and opened screens share one category
 * rule, based on whether the order is a pre-order.
 */
package ru.zenrenix.www.order.newfreeorders.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.RegularOrderItem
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
import ru.zenrenix.www.order.newfreeorders.domain.NewFreeOrdersInteractor
import ru.zenrenix.www.order.newfreeorders.domain.NewFreeOrdersState
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

/**
 * Shows the new free orders as cards of the free lists; a tap opens the order from its free list.
 */
internal class NewFreeOrdersPresenter @Inject constructor(
    interactor: NewFreeOrdersInteractor
) : BasePresenter<NewFreeOrdersState, NewFreeOrdersView, NewFreeOrdersInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This Completable carries no items; only errors reach this subscription, and they are
        // logged.
        interactor.observeOrders().subscribe({}, LogUtils::error).disposeOnDestroy()
        // Rebuilds the items from every state, drops lists equal to the last one, and renders on
        // the main thread.
        interactor.observeState()
            .map { it.toListItems() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderList(it) }, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onOrderClick(orderId: Int) {
        // An id no longer in the state makes the tap do nothing.
        val order = interactor.state.orders.find { it.remoteId == orderId } ?: return
        val orderCategory = order.category()
        // Auction is checked before combine, so an order flagged as both opens the auction screen;
        // orders with neither flag open as regular.
        when {
            order.isAuctionOrder -> viewState.showAuctionOrder(orderId, orderCategory)
            order.isCombineOrder -> viewState.showCombineOrder(orderId, orderCategory)
            else -> viewState.showRegularOrder(orderId, orderCategory)
        }
    }

    /**
     * Pre-orders belong to CategoryFreePre and all others to CategoryFree; the card background,
     * the information message and the opened screen all use this.
     */
    private fun OrderListOrder.category() =
        if (isPreOrder) OrderListCategory.CategoryFreePre else OrderListCategory.CategoryFree

    /**
     * Until both settings have arrived, the list stays empty even if orders are known, since every
     * card needs them.
     */
    private fun NewFreeOrdersState.toListItems(): List<BaseListItem> {
        val settings = orderSettings.orElse(null) ?: return emptyList()
        val locale = localeSettings.orElse(null) ?: return emptyList()
        // Each order becomes one RegularOrderItem; no other item type is produced.
        return orders.map { it.toRegularItem(settings, locale) }
    }

    /**
     * The id is remoteId as a Long, which the fragment's click callback turns back into an Int.
     * The top panel shows only for pre-orders, while the accent button, delayed accept timer and
     * progress are always hidden here.
     */
    private fun OrderListOrder.toRegularItem(settings: OrderSettings, locale: LocaleSettings) = RegularOrderItem(
        id = remoteId.toLong(),
        cardBackgroundItem = OrderListCardBackgroundItem(category(), isCanGetOrder),
        topPanelItem = OrderListTopPanelItem(isVisible = isPreOrder),
        informationMessageItem = toOrderListInformationMessageItem(settings, category()),
        startAddressDateItem = toOrderStartAddressDateItem(settings),
        distanceItem = toOrderDistanceItem(locale),
        tariffItem = toOrderTariffItem(settings),
        paymentItem = toOrderPaymentItem(settings, locale),
        addressItem = toOrderListAddressItem(settings),
        distanceWayItem = toOrderListDistanceWayItem(settings, locale),
        attributePropertiesItem = toOrderListAttributePropertiesItem(settings),
        commentItem = toOrderCommentItem(settings),
        accentButtonItem = toOrderListAccentButtonItem(isVisible = false, orderSettings = settings),
        delayedAcceptTimerItem = OrderListDelayedAcceptTimerItem(false),
        progressItem = OrderListProgressItem(false),
        serverTimeOffset = serverTimeOffset
    )
}
