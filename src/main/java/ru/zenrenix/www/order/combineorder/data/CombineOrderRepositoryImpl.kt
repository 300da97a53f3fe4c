package ru.zenrenix.www.order.combineorder.data

import java.time.LocalDateTime

import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.order.combineorder.domain.CombineOrder
import ru.zenrenix.www.order.combineorder.domain.CombineOrderDelayedAccept
import ru.zenrenix.www.order.combineorder.domain.CombineOrderPart
import ru.zenrenix.www.order.core.data.toRoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus

/**
 * Maps the stored current order to the domain model; parts, tariff, zones and attributes come from
 * the caller, not from the entity.
 */
fun CurrentOrderEntity.toCombineOrder(
    parts: List<CombineOrderPart>,
    tariff: String,
    startAddressZone: String,
    stopAddressZones: List<String>,
    finishAddressZone: String,
    attributes: List<Attribute>,
): CombineOrder {
    // canGetOrder is always true here, since an order held in the local current-order table is
    // already the driver's own.
    return CombineOrder(
        remoteId = this.remoteId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = this.acceptDate,
        accessStatus = this.status.toOrderAccessStatus(),
        isPreOrder = this.isPreOrder,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        canGetOrder = true,
        tariff = tariff,
        sum = this.sum,
        isUsedAccountPay = this.isUsedAccountPay,
        isUsedBonusPay = this.isUsedBonusPay,
        isUsedBankCardPay = this.isUsedBankCardPay,
        isUsedCashPay = this.isUsedCashPay,
        isUsedQrCodePay = this.isUsedQrCodePay,

        isCountryOrder = this.isCountryOrder,
        isBetweenCityOrder = this.isBetweenCityOrder,
        isHourlyOrder = this.isHourlyOrder,
        isPrizeOrder = this.isPrizeOrder,
        isMobileAppOrder = this.isMobileAppOrder,
        isMarketOrder = this.isMarketOrder,

        startAddressDate = this.startAddressDate,
        timeToStartAddress = this.timeToStartAddress,
        distanceToStartAddress = this.distanceToStartAddress,
        isStartAddressDateEnabledForNotPreOrder = this.isStartAddressDateEnabledForNotPreOrder,
        startAddressShort = this.startAddressShort,
        startAddressFull = this.startAddressFull,
        stopAddress = this.stopAddress,
        finishAddress = this.finishAddress,
        startAddressZone = startAddressZone,
        stopAddressZones = stopAddressZones,
        finishAddressZone = finishAddressZone,
        route = this.route.map { it.toRoutePoint() },
        parts = parts,

        attributes = attributes,
        comment = this.comment,
        showOrderSum = !this.isHandSum,
        isLeaseContract = this.useLeaseContract,

        serverTimeOffset = this.serverTimeOffset,
    )
}

/**
 * Maps a server order response to the domain model; access status depends only on isHangingOrder,
 * and timeToStartAddress comes from the caller instead of the response.
 */
fun OrderResponse.toCombineOrder(
    isHangingOrder: Boolean,
    tariff: String,
    startAddressZone: String,
    stopAddressZones: List<String>,
    finishAddressZone: String,
    timeToStartAddress: Int,
    attributes: List<Attribute>,
): CombineOrder {
    // Orders from the network have no accept date, so LocalDateTime.MIN marks it as unset; nothing
    // else is passed for serverTimeOffset or showOrderSum, so the constructor defaults apply.
    return CombineOrder(
        remoteId = this.orderId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = LocalDateTime.MIN,
        accessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
        isPreOrder = this.isPreOrder,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        canGetOrder = this.isCanGetOrder,
        tariff = tariff,
        sum = this.sum,
        isUsedAccountPay = this.isUsedAccountPay,
        isUsedBonusPay = this.isUsedBonusPay,
        isUsedBankCardPay = this.isUsedBankCardPay,
        isUsedCashPay = this.isUsedCashPay,
        isUsedQrCodePay = this.isUsedQrCodePay,

        isCountryOrder = this.isCountryOrder,
        isBetweenCityOrder = this.isBetweenCityOrder,
        isHourlyOrder = this.isHourlyOrder,
        isPrizeOrder = this.isPrizeOrder,
        isMobileAppOrder = this.isMobileAppOrder,
        isMarketOrder = this.isMarketOrder,

        startAddressDate = this.startAddressDate,
        timeToStartAddress = timeToStartAddress,
        distanceToStartAddress = this.distanceToStartAddress,
        isStartAddressDateEnabledForNotPreOrder = this.isStartAddressDateEnabledForNotPreOrder,
        startAddressShort = this.startAddressShort,
        startAddressFull = this.startAddressFull,
        stopAddress = this.stopAddress,
        finishAddress = this.finishAddress,
        startAddressZone = startAddressZone,
        stopAddressZones = stopAddressZones,
        finishAddressZone = finishAddressZone,
        route = this.route,
        parts = this.combineOrderParts.map { it.toCombineOrderPart() },

        attributes = attributes,
        comment = this.comment,
        isLeaseContract = this.useLeaseContract,
    )
}

/**
 * OrderStatus.valueOf takes the stored status by name, so it throws IllegalArgumentException if
 * OrderStatus lacks a constant with that exact name.
 */
private fun CurrentCombineOrderPartEntity.toCombineOrderPart(): CombineOrderPart {
    return CombineOrderPart(
        remoteId = this.remoteId,
        status = OrderStatus.valueOf(this.status.name),
        clientName = this.clientName,
        customerName = this.customerName,
        startAddress = this.startAddress,
        stopAddress = this.stopAddress,
        finishAddress = this.finishAddress,
        route = this.route.map { it.toRoutePoint() },
        isLeaseContract = this.useLeaseContract,
        customerPhone = this.customerPhone,
    )
}

/**
 * Each combine part reuses the full order response type; the part's start address takes
 * startAddressFull, and no lease contract flag is passed, unlike the entity mapping.
 */
private fun OrderResponse.toCombineOrderPart(): CombineOrderPart {
    return CombineOrderPart(
        remoteId = this.orderId,
        status = OrderStatus.valueOf(this.status.name),
        clientName = this.clientName,
        customerName = this.customerName,
        startAddress = this.startAddressFull,
        stopAddress = this.stopAddress,
        finishAddress = this.finishAddress,
        route = this.route,
        customerPhone = this.customerPhone,
    )
}

/**
 * Pairs the first accept request time with whether the driver has already sent an accept request.
 */
fun OrderResponse.toCombineOrderDelayedAccept() = CombineOrderDelayedAccept(this.firstRequestAcceptedTime, this.driverSentOrderAcceptRequest)
