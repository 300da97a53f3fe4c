/*
 * Holds the state of one order, with its status, dates, confirmation flags and route, as an
 * immutable value with no behaviour of its own.
 */
package ru.zenrenix.www.order.regularorder.domain

import java.time.LocalDateTime
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus

/**
 * As a data class, instances with equal fields compare equal, and changes are made through copy.
 * orderMarket is the only nullable field. Callers may omit useLeaseContract and serverTimeOffset,
 * which then default to false and 0.
 */
data class RegularOrder(
    val orderId: Int,
    val status: OrderStatus,
    val statusDate: LocalDateTime,
    val acceptDate: LocalDateTime,
    val orderAccessStatus: OrderAccessStatus,
    val startWaitDate: LocalDateTime,
    val isConfirmed: Boolean,
    val isConfirmedInMyQueue: Boolean,
    val isConfirmedInMyPre: Boolean,
    val isCanGetOrder: Boolean,
    val timeToStartAddress: Int,
    val startAddressDate: LocalDateTime,
    val startAddressDateForPreOrder: LocalDateTime,
    val driverStartAddressDate: LocalDateTime,
    val isPreOrder: Boolean,
    val isSpecialEquipmentOrder: Boolean,
    val isMarketOrder: Boolean,
    val orderMarket: OrderMarket?,
    val route: List<RoutePoint>,
    val isHandSum: Boolean,
    val useLeaseContract: Boolean = false,
    val serverTimeOffset: Int = 0,
)
