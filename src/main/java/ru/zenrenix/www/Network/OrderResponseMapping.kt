/*
 * Builds OrderResponse values, either bare ones from an id and address or full ones converted from
 * an OrderListItem and passed to an OrderNetwork as an auction order. The conversion turns numeric
 * status codes into response enums, derives payment and order-kind flags from amounts and ids, and
 * keeps only the attributes the item lists. The route is handled in two steps in order: unusable
 * points are dropped first, and the remaining points are then numbered and typed.
 */
package ru.zenrenix.www.Network

import java.time.LocalDateTime
import ru.zenrenix.www.OrderListItem
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute
import ru.zenrenix.www.core.data.network.order.OrderAttributeResponse
import ru.zenrenix.www.core.data.network.order.OrderClientCallStatusResponse
import ru.zenrenix.www.core.data.network.order.OrderClientSmsStatusResponse
import ru.zenrenix.www.core.data.network.order.OrderClientTypeResponse
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.domain.map.RoutePointType
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDateTime
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.misc.RoutePoints

/**
 * Both overloads leave every other OrderResponse field at its declared default.
 */
fun getOrderResponse(orderId: Int): OrderResponse = OrderResponse(orderId = orderId)

fun getOrderResponse(orderId: Int, startAddress: String): OrderResponse = OrderResponse(
    orderId = orderId,
    startAddressFull = startAddress
)

fun setOrderNetworkAuctionOrder(orderNetwork: OrderNetwork, orderListItem: OrderListItem) {
    // The converted response goes straight to receiveAuctionOrder and is not kept here.
    orderNetwork.receiveAuctionOrder(orderListItem.toOrderResponse())
}

private fun OrderListItem.toOrderResponse(): OrderResponse {
    // Keeps only global attributes whose id appears in the item's attribute ids; a null list on
    // either side yields an empty list, not null.
    val orderAttributes = orderAttributes
        ?.filter { attributes?.contains(it.id) == true }
        ?.map { it.toOrderAttributeResponse() }
        .orEmpty()

    // An unreadable sourceTime falls back to the epoch start. Cash counts as used only when
    // cashSum is above zero. Market and special-equipment orders are recognised by a positive id.
    return OrderResponse(
        orderId = id,
        serverTimeOffset = timeOffset,
        clientId = clientId,
        clientGroupId = clientGroupId,
        clientName = clientName,
        customerName = customer,
        passengerName = passenger,
        clientType = if (clientType.toInt() == 0) OrderClientTypeResponse.COMPANY else OrderClientTypeResponse.PERSON,
        clientRating = clientRating,
        customerPhone = clientPhone,
        clientInfo = clientInfo ?: "",
        smsStatus = when (clientSmsStatus) {
            // Codes 0 and 1 both mean in work, and any code outside 0 to 3 becomes UNKNOWN.
            0, 1 -> OrderClientSmsStatusResponse.IN_WORK
            2 -> OrderClientSmsStatusResponse.SENT
            3 -> OrderClientSmsStatusResponse.DELIVERED
            else -> OrderClientSmsStatusResponse.UNKNOWN
        },
        callStatus = when (callBackToClientState) {
            // Only codes 1 to 4 carry a call status, so 0 or any other value becomes UNKNOWN.
            1 -> OrderClientCallStatusResponse.IN_CALL
            2 -> OrderClientCallStatusResponse.SUCCESS
            3 -> OrderClientCallStatusResponse.BUSY
            4 -> OrderClientCallStatusResponse.NOT_ANSWER
            else -> OrderClientCallStatusResponse.UNKNOWN
        },
        tariffId = tariffID,
        isUsedBankCardPay = clientUseBankCard,
        isUsedCashPay = cashSum > 0f,
        isUsedAccountPay = cashless,
        isUsedBonusPay = clientUseBonus,
        isUsedQrCodePay = paymentPaySystem == Enums.PaymentSystemType.QRCode,
        sum = amount,
        costForDriver = costForDriver,
        isMarketOrder = marketTariffId > 0,
        marketTariffId = marketTariffId,
        distanceToStartAddress = if (distFromCrew >= 0f) distFromCrew else 0f,
        timeToStartAddress = if (distFromCrew >= 0f && avgTimeOfSource >= 0) {
            // Time is reported only when both distance and time are non-negative; a distance of -1
            // with an avgTimeOfSource of 300 gives 0, matching the clamped distance.
            avgTimeOfSource
        } else {
            0
        },
        distanceWay = distanceWay,
        distanceWayTime = distanceWayTime,
        startAddressDate = runCatching { sourceTime.epochSecondToLocalDateTime() }
            .getOrNull() ?: LocalDateTime.of(1970, 1, 1, 0, 0, 0),
        isStartAddressDateEnabledForNotPreOrder = isShowSourceTime,
        startAddressFull = sourceAddress,
        startAddressShort = shortSourceAddress,
        stopAddress = stops.toList(),
        finishAddress = destAddress,
        route = getRoutePoints(mapRoutePoints(route)),
        isPreOrder = isPrior,
        isRealPreOrder = isRealPrior,
        isAuctionOrder = isAuction,
        isCombineOrder = isCombinedOrders,
        combineOrdersCount = combinedOrders.list.size,
        isSpecialEquipmentOrder = orderBundleTypeId > 0,
        specialEquipmentTypeId = orderBundleTypeId,
        isCountryOrder = isCountry,
        isBetweenCityOrder = intercity,
        isHourlyOrder = isHourly,
        isPrizeOrder = isPrizeOrder,
        isMobileAppOrder = creationWay == Enums.OrderCreationWayEnum.TaxoPhone,
        attributes = orderAttributes,
        comment = comments
    )
}

/**
 * The second argument is always true, because only attributes listed on the item reach this
 * conversion.
 */
private fun GlobalAttribute.toOrderAttributeResponse(): OrderAttributeResponse {
    return OrderAttributeResponse(
        id,
        true,
        boolValue,
        strValue,
        floatValue,
        doubleValue
    )
}

/**
 * Trims each name and keeps route order, so the first and last surviving points become start and
 * finish later.
 */
private fun mapRoutePoints(route: RoutePoints): List<MapPoint> {
    val mapPoints = mutableListOf<MapPoint>()
    route.forEach {
        val name = it.name.trim()
        val lat = it.lat
        val lon = it.lon

        // A point without full coordinates is kept only if it has a name
        if ((lat == 0.0 || lon == 0.0) && name.isEmpty()) {
            return@forEach
        }
        // A named point keeps its coordinates unchanged, so it may still carry a zero latitude or
        // longitude.
        mapPoints.add(MapPoint(address = name, latitude = lat, longitude = lon))
    }
    return mapPoints
}

/**
 * Ids are position plus one. Four points give Start, Stop(1), Stop(2), Finish with ids 1 to 4. A
 * single point is only Start because index 0 is checked first, and an empty list gives an empty
 * result.
 */
private fun getRoutePoints(mapPoints: List<MapPoint>): List<RoutePoint> {
    // Local to each call and incremented before use, so the first stop gets index 1.
    var stopIndex = 0
    return mapPoints.mapIndexed { index, mapPoint ->
        when {
            index == 0 -> {
                RoutePoint(
                    id = index + 1L,
                    type = RoutePointType.Start,
                    mapPoint = mapPoint,
                )
            }
            index == mapPoints.size - 1 -> {
                RoutePoint(
                    id = index + 1L,
                    type = RoutePointType.Finish,
                    mapPoint = mapPoint,
                )
            }
            else -> {
                RoutePoint(
                    id = index + 1L,
                    type = RoutePointType.Stop(index = ++stopIndex),
                    mapPoint = mapPoint,
                )
            }
        }
    }
}
