package ru.zenrenix.www.order.core.domain.orderlist

import java.time.LocalDateTime

import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus

/**
 * One entry of the order list. Equality, hashCode and copy, generated for this data class, cover
 * every property, including the route and attributes lists, so two instances for the same remoteId
 * that differ only in one flag, the sum or serverTimeOffset compare unequal. orderMarket is the
 * only nullable property; every other value, including empty strings and lists, must be supplied
 * at construction, but the driver's delayed accept request and its first request time, which
 * default to none.
 */
data class OrderListOrder(
    val remoteId: Int,
    val status: OrderStatus,
    val orderAccessStatus: OrderAccessStatus,
    val isCurrentOrder: Boolean,
    val isConfirmed: Boolean,
    val isConfirmedInMyQueue: Boolean,
    val isConfirmedInMyPre: Boolean,
    val isCanGetOrder: Boolean,
    val distanceToStartAddress: Float,
    val timeToStartAddress: Int,
    val startAddressDate: LocalDateTime,
    val isStartAddressDateEnabledForNotPreOrder: Boolean,
    val distanceWay: Float,
    val distanceWayTime: Int,
    val tariff: String,
    val sum: Float,
    val isUsedAccountPay: Boolean,
    val isUsedBonusPay: Boolean,
    val isUsedBankCardPay: Boolean,
    val isUsedCashPay: Boolean,
    val isUsedQrCodePay: Boolean,
    val startAddressFull: String,
    val startAddressShort: String,
    val stopAddressSize: Int,
    val finishAddress: String,
    val startAddressZone: String,
    val finishAddressZone: String,
    val isPreOrder: Boolean,
    val isRealPreOrder: Boolean,
    val isAuctionOrder: Boolean,
    val isCombineOrder: Boolean,
    val combineOrdersSize: Int,
    val isSpecialEquipmentOrder: Boolean,
    val marketTariff: String,
    val isMarketOrder: Boolean,
    val orderMarket: OrderMarket?,
    val isCountryOrder: Boolean,
    val isBetweenCityOrder: Boolean,
    val isHourlyOrder: Boolean,
    val isPrizeOrder: Boolean,
    val isMobileAppOrder: Boolean,
    val route: List<RoutePoint>,
    val attributes: List<Attribute>,
    val comment: String,
    val serverTimeOffset: Int,
    val firstRequestAcceptedTime: LocalDateTime = LocalDateTime.MIN,
    val driverSentOrderAcceptRequest: Boolean = false
)
