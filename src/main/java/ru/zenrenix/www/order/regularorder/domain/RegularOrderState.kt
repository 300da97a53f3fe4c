/*
 * Defines an immutable value type that gathers one regular order's data with its settings, flags,
 * counters and timing into a single object. Only the order id and category must be supplied, and
 * every other field has an empty, false, zero or neutral default.
 */
package ru.zenrenix.www.order.regularorder.domain

import java.time.LocalDateTime
import java.util.Optional

import ru.zenrenix.www.order.core.domain.LeaseContract
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderClientNotOutSettings
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType

/**
 * Build it with just orderId and orderCategory, then fill other fields with the data-class copy(),
 * which leaves unnamed fields unchanged. Equality compares every property, so two states holding
 * the same values are equal. The startWaiting default pairs false with LocalDateTime.MIN, and
 * crewState starts as NOT_AVAILABLE.
 */
data class RegularOrderState(
        val orderId: Int,
        val orderCategory: OrderCategory,
        val orderInfoTypes: List<OrderInfoType> = emptyList(),
        val order: Optional<RegularOrder> = Optional.empty(),
        val orderSettings: Optional<OrderSettings> = Optional.empty(),
        val navigatorSettings: Optional<NavigatorSettings> = Optional.empty(),
        val clientNotOutSettings: Optional<OrderClientNotOutSettings> = Optional.empty(),
        val isCurrentOrderExist: Boolean = false,
        val isRefuseReasonsExist: Boolean = false,
        val isAlarmEnabled: Boolean = false,
        val isAtPlaceEnabled: Boolean = false,
        val ordersInQueueCount: Int = 0,
        val tariffScriptButtons: List<OrderTariffScriptButton> = emptyList(),
        val crewState: OrderCrewState = OrderCrewState.NOT_AVAILABLE,
        val delayedAcceptOrder: Optional<RegularOrderDelayedAccept> = Optional.empty(),
        val getTime: Optional<Long> = Optional.empty(),
        val waitTime: Optional<Long> = Optional.empty(),
        val isPayWaiting: Boolean = false,
        val durationEnableRefuseAfterAccept: Long = 0,
        val startWaiting: Pair<Boolean, LocalDateTime> = Pair(false, LocalDateTime.MIN),
        val isOrderTerminated: Boolean = false,
        val isInProgress: Boolean = false,
        val leaseContract: LeaseContract = LeaseContract(),
        val serverTimeSettings: ServerTimeSettings = ServerTimeSettings(),
        val startTaximeterWaiting: Boolean = false
)
