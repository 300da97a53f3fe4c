package ru.zenrenix.www.order.regularorder.data

import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.order.core.data.toRoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus
import ru.zenrenix.www.order.regularorder.domain.RegularOrder as RegularOrderDomain
import ru.zenrenix.www.order.regularorder.domain.RegularOrderDelayedAccept

/**
 * Maps a server order that is not yet stored locally. Its accept date is LocalDateTime.MIN, the
 * hand-sum flag is always false, and the access status is only HANGING_ORDER or OTHER.
 */
internal fun OrderResponse.toRegularOrder(
    isHangingOrder: Boolean,
    orderMarket: OrderMarket?,
    timeToStartAddress: Int,
): RegularOrderDomain {
    // The status is converted by enum name, so valueOf throws IllegalArgumentException if
    // OrderStatus lacks a constant with the network status name.
    return RegularOrderDomain(
        orderId = this.orderId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = LocalDateTime.MIN,
        orderAccessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
        startWaitDate = this.startWaitDate,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isCanGetOrder = this.isCanGetOrder,
        timeToStartAddress = timeToStartAddress,
        startAddressDate = this.startAddressDate.plusHours(this.serverTimeOffset.toLong()),
        startAddressDateForPreOrder = this.startAddressDate,
        driverStartAddressDate = this.driverStartAddressDate,
        isPreOrder = this.isPreOrder,
        isSpecialEquipmentOrder = this.isSpecialEquipmentOrder,
        isMarketOrder = this.isMarketOrder,
        orderMarket = orderMarket,
        route = this.route,
        isHandSum = false,
        useLeaseContract = this.useLeaseContract,
        serverTimeOffset = this.serverTimeOffset,
    )
}

/**
 * Carries only the two delayed-accept fields of the response, separate from the order itself.
 */
internal fun OrderResponse.toRegularOrderDelayedAccept(): RegularOrderDelayedAccept {
    return RegularOrderDelayedAccept(
        firstRequestAcceptedTime = this.firstRequestAcceptedTime,
        driverSentOrderAcceptRequest = this.driverSentOrderAcceptRequest,
    )
}

/**
 * Maps the stored current order. isCanGetOrder is always true here, the access status is derived
 * from the stored status, and stored route points are converted one by one.
 */
internal fun CurrentOrderEntity.toRegularOrder(orderMarket: OrderMarket?): RegularOrderDomain {
    return RegularOrderDomain(
        orderId = this.remoteId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = this.acceptDate,
        orderAccessStatus = this.status.toOrderAccessStatus(),
        startWaitDate = this.startWaitDate,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isCanGetOrder = true,
        timeToStartAddress = this.timeToStartAddress,
        startAddressDate = this.startAddressDate.plusHours(this.serverTimeOffset.toLong()),
        startAddressDateForPreOrder = this.startAddressDate,
        driverStartAddressDate = this.driverStartAddressDate,
        isPreOrder = this.isPreOrder,
        isSpecialEquipmentOrder = this.isSpecialEquipmentOrder,
        isMarketOrder = this.isMarketOrder,
        orderMarket = orderMarket,
        route = this.route.map { it.toRoutePoint() },
        isHandSum = this.isHandSum,
        useLeaseContract = this.useLeaseContract,
        serverTimeOffset = this.serverTimeOffset,
    )
}
