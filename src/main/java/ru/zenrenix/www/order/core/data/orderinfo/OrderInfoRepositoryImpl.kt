package ru.zenrenix.www.order.core.data.orderinfo

import ru.zenrenix.www.core.data.database.entity.ClientEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.OrderCreationWayResponse
import ru.zenrenix.www.core.data.network.order.OrderPaymentSystemResponse
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderClientCallStatus
import ru.zenrenix.www.order.core.domain.OrderClientSmsStatus
import ru.zenrenix.www.order.core.domain.OrderClientType
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfo
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoClient
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus

/**
 * Maps one part of a combined order. Only identity, status, contact, address, comment and timing
 * data come from the part. Tariff, cost, payment flags, zones, market data and order-type flags
 * are fixed to empty, zero or false defaults. The start address fills both the full and the short
 * address fields. isStartAddressDateEnabledForNotPreOrder is always true here, and isPreOrder is
 * always false.
 */
private fun CurrentCombineOrderPartEntity.toOrderInfo(client: OrderInfoClient?): OrderInfo {
    // The status, SMS status and call status are converted by enum name, so a constant without a
    // same-named domain counterpart makes valueOf throw. startAddressDate is moved by
    // serverTimeOffset hours: with offset 3, 10:00 becomes 13:00, and a negative offset moves it
    // back.
    return OrderInfo(
        remoteId = this.remoteId,
        orderAccessStatus = this.status.toOrderAccessStatus(),
        orderStatus = OrderStatus.valueOf(this.status.name),
        client = client,
        customerName = customerName,
        passengerName = passengerName,
        customerPhone = customerPhone,
        clientSmsStatus = OrderClientSmsStatus.valueOf(this.smsStatus.name),
        clientCallStatus = OrderClientCallStatus.valueOf(this.callStatus.name),
        tariff = "",
        cost = 0F,
        usedAccountPay = false,
        usedBonusPay = false,
        usedBankCardPay = false,
        usedCashPay = false,
        usedQrCodePay = false,
        marketTariff = "",
        orderMarket = null,
        marketServiceName = "",
        isMarketOrder = false,
        distanceToStartAddress = 0F,
        timeToStartAddress = 0,
        startAddressDate = startAddressDate.plusHours(serverTimeOffset.toLong()),
        isStartAddressDateEnabledForNotPreOrder = true,
        distanceWay = 0F,
        distanceWayTime = 0,
        startAddressFull = startAddress,
        startAddressShort = startAddress,
        stopAddress = stopAddress,
        finishAddress = finishAddress,
        startAddressZone = "",
        stopAddressZones = listOf(),
        finishAddressZone = "",
        isPreOrder = false,
        isCountryOrder = false,
        isBetweenCityOrder = false,
        isHourlyOrder = false,
        isPrizeOrder = false,
        isMobileAppOrder = false,
        isSpecialEquipmentOrder = false,
        specialEquipmentType = "",
        specialEquipmentComment = "",
        isAuctionOrder = false,
        attributes = listOf(),
        comment = comment,
        flightNumber = flightNumber,
        useLeaseContract = useLeaseContract,
        serverTimeOffset = serverTimeOffset,
    )
}

/**
 * Maps a stored current order. Values not held on the entity, such as the tariff names, market,
 * equipment type, zones and attributes, must be resolved by the caller and passed in. Unlike the
 * other two mappings, this one requires a non-null client.
 */
private fun CurrentOrderEntity.toOrderInfo(
    client: OrderInfoClient,
    tariff: String,
    marketTariff: String,
    orderMarket: OrderMarket?,
    specialEquipmentType: String,
    startAddressZone: String,
    stopAddressZones: List<String>,
    finishAddressZone: String,
    attributes: List<Attribute>
): OrderInfo {
    // Cost falls back to sum only when costForDriver is exactly 0F. For example, costForDriver 0
    // and sum 350 give 350, while costForDriver 300 gives 300 whatever sum is. A negative
    // costForDriver is still used as the cost.
    return OrderInfo(
        remoteId = remoteId,
        orderAccessStatus = status.toOrderAccessStatus(),
        orderStatus = OrderStatus.valueOf(status.name),
        client = client,
        customerName = customerName,
        passengerName = passengerName,
        customerPhone = customerPhone,
        clientSmsStatus = OrderClientSmsStatus.valueOf(smsStatus.name),
        clientCallStatus = OrderClientCallStatus.valueOf(callStatus.name),
        tariff = tariff,
        cost = sum.takeIf { costForDriver == 0F } ?: costForDriver,
        usedAccountPay = isUsedAccountPay,
        usedBonusPay = isUsedBonusPay,
        usedBankCardPay = isUsedBankCardPay,
        usedCashPay = isUsedCashPay,
        usedQrCodePay = isUsedQrCodePay,
        marketTariff = marketTariff,
        orderMarket = orderMarket,
        marketServiceName = marketServiceName,
        isMarketOrder = isMarketOrder,
        distanceToStartAddress = distanceToStartAddress,
        timeToStartAddress = timeToStartAddress,
        startAddressDate = startAddressDate.plusHours(serverTimeOffset.toLong()),
        isStartAddressDateEnabledForNotPreOrder = isStartAddressDateEnabledForNotPreOrder,
        distanceWay = distanceWay,
        distanceWayTime = distanceWayTime,
        startAddressFull = startAddressFull,
        startAddressShort = startAddressShort,
        stopAddress = stopAddress,
        finishAddress = finishAddress,
        startAddressZone = startAddressZone,
        stopAddressZones = stopAddressZones,
        finishAddressZone = finishAddressZone,
        isPreOrder = isPreOrder,
        isCountryOrder = isCountryOrder,
        isBetweenCityOrder = isBetweenCityOrder,
        isHourlyOrder = isHourlyOrder,
        isPrizeOrder = isPrizeOrder,
        isMobileAppOrder = isMobileAppOrder,
        isSpecialEquipmentOrder = isSpecialEquipmentOrder,
        specialEquipmentType = specialEquipmentType,
        specialEquipmentComment = specialEquipmentComment,
        isAuctionOrder = isAuctionOrder,
        attributes = attributes,
        comment = comment,
        flightNumber = flightNumber,
        useLeaseContract = useLeaseContract,
        serverTimeOffset = serverTimeOffset,
    )
}

/**
 * The access status is derived only from isHangingOrder, so it is either HANGING_ORDER or OTHER.
 * The response's own status affects only orderStatus. QR-code payment comes from paymentSystem,
 * and the mobile-app flag is set only when creationWay is TAXOPHONE. Lookups such as the tariff,
 * zones, attributes and arrival time are supplied by the caller. The client may be null.
 */
private fun OrderResponse.toOrderInfo(
    isHangingOrder: Boolean,
    client: OrderInfoClient?,
    tariff: String,
    marketTariff: String,
    orderMarket: OrderMarket?,
    specialEquipmentType: String,
    startAddressZone: String,
    stopAddressZones: List<String>,
    finishAddressZone: String,
    timeToStartAddress: Int,
    attributes: List<Attribute>
): OrderInfo {
    // The enum names in the response must match the domain enum names: valueOf throws
    // IllegalArgumentException on any name without a counterpart, and that fails the whole
    // mapping. Cost uses the same rule as the entity mapping, where sum is used only when
    // costForDriver is 0F. The start date is shifted by serverTimeOffset hours. serverTimeOffset
    // is also passed on unchanged, so consumers must not apply it to startAddressDate a second
    // time.
    return OrderInfo(
        remoteId = orderId,
        orderAccessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
        orderStatus = OrderStatus.valueOf(status.name),
        client = client,
        customerName = customerName,
        passengerName = passengerName,
        customerPhone = customerPhone,
        clientSmsStatus = OrderClientSmsStatus.valueOf(smsStatus.name),
        clientCallStatus = OrderClientCallStatus.valueOf(callStatus.name),
        tariff = tariff,
        cost = sum.takeIf { costForDriver == 0F } ?: costForDriver,
        usedAccountPay = isUsedAccountPay,
        usedBonusPay = isUsedBonusPay,
        usedBankCardPay = isUsedBankCardPay,
        usedCashPay = isUsedCashPay,
        usedQrCodePay = paymentSystem == OrderPaymentSystemResponse.QR_CODE,
        marketTariff = marketTariff,
        orderMarket = orderMarket,
        marketServiceName = marketServiceName,
        isMarketOrder = isMarketOrder,
        distanceToStartAddress = distanceToStartAddress,
        timeToStartAddress = timeToStartAddress,
        startAddressDate = startAddressDate
            .plusHours(serverTimeOffset.toLong()),
        isStartAddressDateEnabledForNotPreOrder = isStartAddressDateEnabledForNotPreOrder,
        distanceWay = distanceWay,
        distanceWayTime = distanceWayTime,
        startAddressFull = startAddressFull,
        startAddressShort = startAddressShort,
        stopAddress = stopAddress,
        finishAddress = finishAddress,
        startAddressZone = startAddressZone,
        stopAddressZones = stopAddressZones,
        finishAddressZone = finishAddressZone,
        isPreOrder = isPreOrder,
        isCountryOrder = isCountryOrder,
        isBetweenCityOrder = isBetweenCityOrder,
        isHourlyOrder = isHourlyOrder,
        isPrizeOrder = isPrizeOrder,
        isMobileAppOrder = creationWay == OrderCreationWayResponse.TAXOPHONE,
        isSpecialEquipmentOrder = isSpecialEquipmentOrder,
        specialEquipmentType = specialEquipmentType,
        specialEquipmentComment = specialEquipmentComment,
        isAuctionOrder = isAuctionOrder,
        attributes = attributes,
        comment = comment,
        flightNumber = flightNumber,
        useLeaseContract = useLeaseContract,
        serverTimeOffset = serverTimeOffset,
    )
}

/**
 * Maps a stored client into the client data used by OrderInfo.
 */
private fun ClientEntity.toOrderInfoClient(): OrderInfoClient {
    // A null type stays null. A non-null type must have a same-named OrderClientType constant,
    // otherwise valueOf throws.
    return OrderInfoClient(
        id = id,
        groupId = groupId,
        name = name,
        type = type?.let { OrderClientType.valueOf(it.name) },
        rating = rating,
        info = info,
    )
}
