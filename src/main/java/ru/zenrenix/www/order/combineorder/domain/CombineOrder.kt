/*
 * Holds one order as a single immutable value: its status and dates, payment-method and order-kind
 * flags, addresses with their zones, route points, parts and attributes. As a data class it gets
 * value-based equality and copy, so a change means copying with new field values.
 */
package ru.zenrenix.www.order.combineorder.domain

import java.time.LocalDateTime

import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderStatus

/**
 * Only the last three properties have defaults, so callers may leave out showOrderSum (true),
 * isLeaseContract (false) and serverTimeOffset (0). Every other property must be passed, and none
 * is nullable, so each needs a non-null value.
 */
data class CombineOrder(
    val remoteId: Int,

    val status: OrderStatus,
    val statusDate: LocalDateTime,
    val acceptDate: LocalDateTime,
    val accessStatus: OrderAccessStatus,
    val isPreOrder: Boolean,

    val isConfirmed: Boolean,
    val isConfirmedInMyQueue: Boolean,
    val isConfirmedInMyPre: Boolean,
    val canGetOrder: Boolean,

    val tariff: String,
    val sum: Float,

    val isUsedAccountPay: Boolean,
    val isUsedBonusPay: Boolean,

    val isUsedBankCardPay: Boolean,
    val isUsedCashPay: Boolean,
    val isUsedQrCodePay: Boolean,

    val isCountryOrder: Boolean,
    val isBetweenCityOrder: Boolean,
    val isHourlyOrder: Boolean,
    val isPrizeOrder: Boolean,
    val isMobileAppOrder: Boolean,
    val isMarketOrder: Boolean,

    val startAddressDate: LocalDateTime,
    val timeToStartAddress: Int,
    val distanceToStartAddress: Float,
    val isStartAddressDateEnabledForNotPreOrder: Boolean,

    val startAddressShort: String,
    val startAddressFull: String,
    val stopAddress: List<String>,
    val finishAddress: String,

    val startAddressZone: String,
    val stopAddressZones: List<String>,
    val finishAddressZone: String,

    val route: List<RoutePoint>,
    val parts: List<CombineOrderPart>,
    val attributes: List<Attribute>,
    val comment: String,

    val showOrderSum: Boolean = true,
    val isLeaseContract: Boolean = false,
    val serverTimeOffset: Int = 0
)
