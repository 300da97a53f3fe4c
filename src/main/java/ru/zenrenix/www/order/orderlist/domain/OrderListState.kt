/*
 * Bundles the order list's data into one value whose properties are all read-only, so a changed
 * state comes from the generated copy() with new fields; unset properties start empty, false, zero
 * or at their default objects.
 */
package ru.zenrenix.www.order.orderlist.domain

import java.util.Optional
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder
import ru.zenrenix.www.order.regularorder.domain.ServerTimeSettings

/**
 * Only orderCategory must be given; optional settings use Optional.empty() rather than null, and
 * data-class equality compares every property, including both lists element by element.
 */
data class OrderListState(
    val orderCategory: OrderListCategory,
    val orders: List<OrderListOrder> = emptyList(),
    val chosenOrder: Optional<OrderListOrder> = Optional.empty(),
    val orderSettings: Optional<OrderSettings> = Optional.empty(),
    val localeSettings: Optional<LocaleSettings> = Optional.empty(),
    val navigatorSettings: Optional<NavigatorSettings> = Optional.empty(),
    val isCurrentOrderExist: Boolean = false,
    val crewState: OrderCrewState = OrderCrewState.NOT_AVAILABLE,
    val ordersInQueueCount: Int = 0,
    val acceptingOrderId: Int = 0,
    val delayedAcceptOrders: List<OrderListDelayedAcceptOrder> = emptyList(),
    val isInProgress: Boolean = false,
    val serverTimeSettings: ServerTimeSettings = ServerTimeSettings()
)
