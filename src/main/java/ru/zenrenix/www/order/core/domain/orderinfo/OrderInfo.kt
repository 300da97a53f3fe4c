package ru.zenrenix.www.order.core.domain.orderinfo

import java.time.LocalDateTime
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderClientCallStatus
import ru.zenrenix.www.order.core.domain.OrderClientSmsStatus
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus

/**
 * Immutable snapshot of one order as shown to the driver. Being a data class, equals and hashCode
 * cover every field, including the Float values and both lists, so two snapshots differing only in
 * one attribute or one stop address are unequal. Use copy to change a field. Market and client are the only
 * nullable fields; other data is carried as plain values instead, so callers must not read an
 * empty string here as absent.
 */
data class OrderInfo(
    val remoteId: Int,
    val orderAccessStatus: OrderAccessStatus,
    val orderStatus: OrderStatus,
    val client: OrderInfoClient?,
    val customerName: String,
    val passengerName: String,
    val customerPhone: String,
    val clientSmsStatus: OrderClientSmsStatus,
    val clientCallStatus: OrderClientCallStatus,
    val tariff: String,
    val cost: Float,
    val usedAccountPay: Boolean,
    val usedBonusPay: Boolean,
    val usedBankCardPay: Boolean,
    val usedCashPay: Boolean,
    val usedQrCodePay: Boolean,
    val marketTariff: String,
    val orderMarket: OrderMarket?,
    val marketServiceName: String,
    val isMarketOrder: Boolean,
    val distanceToStartAddress: Float,
    val timeToStartAddress: Int,
    val startAddressDate: LocalDateTime,
    val isStartAddressDateEnabledForNotPreOrder: Boolean,
    val distanceWay: Float,
    val distanceWayTime: Int,
    val startAddressFull: String,
    val startAddressShort: String,
    val stopAddress: List<String>,
    val finishAddress: String,
    val startAddressZone: String,
    val stopAddressZones: List<String>,
    val finishAddressZone: String,
    val isPreOrder: Boolean,
    val isCountryOrder: Boolean,
    val isBetweenCityOrder: Boolean,
    val isHourlyOrder: Boolean,
    val isPrizeOrder: Boolean,
    val isMobileAppOrder: Boolean,
    val isSpecialEquipmentOrder: Boolean,
    val specialEquipmentType: String,
    val specialEquipmentComment: String,
    val isAuctionOrder: Boolean,
    val attributes: List<Attribute>,
    val comment: String,
    val flightNumber: String,
    val useLeaseContract: Boolean,
    val serverTimeOffset: Int
)
