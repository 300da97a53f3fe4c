/*
 * Converts order data from the network and domain layers into database entities. Each enum-like
 * field crosses layers by name: the source constant's `name` is passed to the matching DB enum's
 * `valueOf`. The two enum sets must therefore keep identical constant names, or the conversion
 * throws `IllegalArgumentException`. Both order mappers turn their route through `toDBRoutePoint`,
 * which hands the point type to `toDBRoutePointType`. The settings mapper hands each speed
 * interval to `toDBAvgSpeedInterval`. Some entity values come from the caller's parameters rather
 * than from the receiver, so the caller must collect them before mapping.
 */
package ru.zenrenix.www.order.controller.order

import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePointType
import ru.zenrenix.www.core.data.database.converter.order.DBOrderAccessType
import ru.zenrenix.www.core.data.database.converter.order.DBOrderAvgSpeedInterval
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientCallStatus
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientConnectType
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientSmsStatus
import ru.zenrenix.www.core.data.database.converter.order.DBOrderCreationWay
import ru.zenrenix.www.core.data.database.converter.order.DBOrderFieldEnabled
import ru.zenrenix.www.core.data.database.converter.order.DBOrderListSortType
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketChanel
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketType
import ru.zenrenix.www.core.data.database.converter.order.DBOrderPaymentSystem
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.network.order.OrderSettingAvgSpeedIntervalResponse
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.domain.map.RoutePointType

/**
 * Builds the stored settings row for one user from the server settings. Most fields are copied
 * under the same name. A few are renamed: `isUseShortSourceAddressBeforeConfirm` goes into
 * `isUseShortStartAddressBeforeConfirm`, `stopAndDestinationAddressAccess` into
 * `stopAndFinishAddressAccess`, `orderCommentAccess` into `commentAccess`, and
 * `useStartWaitingOrderState` into `useStartWaitingState`. The nested `avgSpeedRules` object is
 * flattened into four top-level columns. `isClientChatEnabled` comes from the caller, and
 * `useCallCenter` is stored as `useCallCenterToCallDispatcher`. For `clientNameAccess`, the map
 * keys are kept and only the values are converted. If any single access or list-field name has no
 * DB counterpart, the call throws and no entity is built.
 */
fun OrderSettingsResponse.toOrderSettingsEntity(
    userId: Long,
    isClientChatEnabled: Boolean,
    useCallCenter: Boolean
) = OrderSettingsEntity(
    userId = userId,
    isOrderIdEnabled = isOrderIdEnabled,
    customerNameAccess = DBOrderAccessType.valueOf(customerNameAccess.name),
    customerPhoneAccess = DBOrderAccessType.valueOf(customerPhoneAccess.name),
    clientNameAccess = clientNameAccess.mapValues { DBOrderAccessType.valueOf(it.value.name) },
    clientRatingAccess = DBOrderAccessType.valueOf(clientRatingAccess.name),
    clientCommentAccess = DBOrderAccessType.valueOf(clientCommentAccess.name),
    isClientChatEnabled = isClientChatEnabled,
    smsStatusAccess = DBOrderAccessType.valueOf(smsStatusAccess.name),
    callStatusAccess = DBOrderAccessType.valueOf(callStatusAccess.name),
    clientConnectType = DBOrderClientConnectType.valueOf(clientConnectType.name),
    operatorServicePhone = operatorServicePhone,
    operatorPhone = operatorPhone,
    tariffAccess = DBOrderAccessType.valueOf(tariffAccess.name),
    accountPayAccess = DBOrderAccessType.valueOf(accountPayAccess.name),
    bonusPayAccess = DBOrderAccessType.valueOf(bonusPayAccess.name),
    bankCardPayAccess = DBOrderAccessType.valueOf(bankCardPayAccess.name),
    sumAccess = DBOrderAccessType.valueOf(sumAccess.name),
    isUseShortStartAddressBeforeConfirm = isUseShortSourceAddressBeforeConfirm,
    stopAndFinishAddressAccess = DBOrderAccessType.valueOf(stopAndDestinationAddressAccess.name),
    routeTypeAccess = DBOrderAccessType.valueOf(routeTypeAccess.name),
    defaultTimeToStartAddress = defaultTimeToStartAddress,
    distanceWayAccess = DBOrderAccessType.valueOf(distanceWayAccess.name),
    distanceWayTimeAccess = DBOrderAccessType.valueOf(distanceWayTimeAccess.name),
    isAddZoneToAddress = isAddZoneToAddress,
    isUseAvgSpeedToStartAddress = avgSpeedRules.isUseAvgSpeedToStartAddress,
    defaultAvgSpeed = avgSpeedRules.defaultAvgSpeed,
    rushHourAvgSpeed = avgSpeedRules.rushHourAvgSpeed,
    speedIntervals = avgSpeedRules.speedIntervals.map(OrderSettingAvgSpeedIntervalResponse::toDBAvgSpeedInterval),
    isRushHour = isRushHour,
    serviceCreatorAccess = DBOrderAccessType.valueOf(serviceCreatorAccess.name),
    marketOrderAccess = DBOrderAccessType.valueOf(marketOrderAccess.name),
    serviceCreatorPhone = serviceCreatorPhone,
    isUseTemplateMinutes = isUseTemplateMinutes,
    templateMinutes = templateMinutes,
    prizeOrderAccess = DBOrderAccessType.valueOf(prizeOrderAccess.name),
    mobileAppOrderAccess = DBOrderAccessType.valueOf(mobileAppOrderAccess.name),
    commentAccess = DBOrderAccessType.valueOf(orderCommentAccess.name),
    meetingAttributeId = meetingAttributeId,
    useCallCenterToCallDispatcher = useCallCenter,
    isEnabledRefuseAfterAccept = isEnabledRefuseAfterAccept,
    isEnabledRefuseAtPlace = isEnabledRefuseAtPlace,
    enableSecondsToRefuseAfterAccept = enableSecondsToRefuseAfterAccept,
    refuseSecondsRegularOrder = refuseSecondsRegularOrder,
    isEnabledRefusePreOrders = isEnabledRefusePreOrders,
    refuseSecondsPreOrder = refuseSecondsPreOrder,
    isEnabledRefuseOrdersInQueue = isEnabledRefuseOrdersInQueue,
    refuseSecondsOrderInQueue = refuseSecondsOrderInQueue,
    isUseDelayedAccept = isUseDelayedAccept,
    delayedAcceptTime = delayedAcceptTime,
    isUseEnableAtPlaceInTime = isUseEnableAtPlaceInTime,
    enableAtPlaceInTime = enableAtPlaceInTime,
    isUseEnableAtPlaceInDistance = isUseEnableAtPlaceInDistance,
    enableAtPlaceInDistance = enableAtPlaceInDistance,
    isUseEnableAtPlaceInSpeed = isUseEnableAtPlaceInSpeed,
    enableAtPlaceInSpeed = enableAtPlaceInSpeed,
    isUseEnableCalcInDistance = isUseEnableCalcInDistance,
    enableCalcInDistance = enableCalcInDistance,
    isUseEnableCalcInSpeed = isUseEnableCalcInSpeed,
    enableCalcInSpeed = enableCalcInSpeed,
    isMoveToAddressEnabled = isMoveToAddressEnabled,
    isForbidOrderDetailBeforeAccept = isForbidOrderDetailBeforeAccept,
    isUseFastGetOrder = isUseFastGetOrder,
    enabledOrdersInQueueCount = enabledOrdersInQueueCount,
    canSeeMyPreOrders = canSeeMyPreOrders,
    canConfirmMyPreOrders = canConfirmMyPreOrders,
    isBorderEnabled = isBorderEnabled,
    isAllowedSelectBorderType = isAllowedSelectBorderType,
    isUseAutoCloseCombineOrder = isUseAutoCloseCombineOrder,
    useStartWaitingState = useStartWaitingOrderState,
    orderListSortType = DBOrderListSortType.valueOf(orderListSortType.name),
    orderListStopAndDestinationAddressEnabled = DBOrderFieldEnabled.valueOf(orderListStopAndDestinationAddressEnabled.name),
    orderListAddressZonesEnabled = DBOrderFieldEnabled.valueOf(orderListAddressZonesEnabled.name),
    orderListIsStartAddressDateEnabledForNotPreOrder = DBOrderFieldEnabled.valueOf(orderListIsStartAddressDateEnabledForNotPreOrder.name),
    orderListDistanceWayAndTimeEnabled = DBOrderFieldEnabled.valueOf(orderListDistanceWayAndTimeEnabled.name),
    orderListTariffEnabled = DBOrderFieldEnabled.valueOf(orderListTariffEnabled.name),
    orderListSumEnabled = DBOrderFieldEnabled.valueOf(orderListSumEnabled.name),
    orderListPaymentTypeEnabled = DBOrderFieldEnabled.valueOf(orderListPaymentTypeEnabled.name),
    orderListAttributesEnabled = DBOrderFieldEnabled.valueOf(orderListAttributesEnabled.name),
    orderListPropertiesEnabled = DBOrderFieldEnabled.valueOf(orderListPropertiesEnabled.name),
    orderListCommentEnabled = DBOrderFieldEnabled.valueOf(orderListCommentEnabled.name)
)

/**
 * Builds the stored entity for the order the user is currently working on. The server `orderId`
 * becomes `remoteId`. Status, SMS and call status, payment system, market type, market channel and
 * creation way are each converted by constant name. `clientId`, `marketTariffId`, `acceptDate` and
 * `startWaitDate` are taken from the parameters, so the caller decides those values rather than
 * the response. `tariffId?.toLong()` leaves a null tariff null and otherwise widens it, so 7
 * becomes 7L. The route is mapped point by point in its original order, and an empty route gives
 * an empty list.
 */
fun OrderResponse.toCurrentOrderEntity(
    userId: Long,
    clientId: Long?,
    clientGroupId: Long?,
    marketTariffId: Long?,
    clientZoneId: Int,
    acceptDate: LocalDateTime,
    startWaitDate: LocalDateTime,
    isAccepted: Boolean
) = CurrentOrderEntity(
    remoteId = orderId,
    userId = userId,
    status = DBOrderStatus.valueOf(status.name),
    statusDate = statusDate,
    startWaitDate = startWaitDate,
    isConfirmed = isConfirmed,
    isConfirmedInMyQueue = isConfirmedInMyQueue,
    isConfirmedInMyPre = isConfirmedInMyPre,
    isPreOrder = isPreOrder,
    clientId = clientId,
    customerName = customerName,
    passengerName = passengerName,
    customerPhone = customerPhone,
    smsStatus = DBOrderClientSmsStatus.valueOf(smsStatus.name),
    callStatus = DBOrderClientCallStatus.valueOf(callStatus.name),
    tariffId = tariffId?.toLong(),
    paymentSystem = DBOrderPaymentSystem.valueOf(paymentSystem.name),
    isUsedBankCardPay = isUsedBankCardPay,
    bankCardSum = bankCardSum,
    isUsedCashPay = isUsedCashPay,
    cashSum = cashSum,
    isUsedAccountPay = isUsedAccountPay,
    accountSum = accountSum,
    isUsedBonusPay = isUsedBonusPay,
    bonusSum = bonusSum,
    isUsedQrCodePay = isUsedQrCodePay,
    sum = sum,
    isMarketOrder = isMarketOrder,
    marketId = marketId,
    marketName = marketName,
    marketType = DBOrderMarketType.valueOf(marketType.name),
    marketServiceId = marketServiceId,
    marketServiceName = marketServiceName,
    marketIsVirtualOrder = marketIsVirtualOrder,
    marketOrderId = marketOrderId,
    marketTariffId = marketTariffId,
    marketTariffParams = marketTariffParams,
    marketFixedSum = marketFixedSum,
    marketDiscountSum = marketDiscountSum,
    marketDiscountPercent = marketDiscountPercent,
    marketChannel = DBOrderMarketChanel.valueOf(marketChannel.name),
    distanceToStartAddress = distanceToStartAddress,
    timeToStartAddress = timeToStartAddress,
    startAddressDate = startAddressDate,
    driverStartAddressDate = driverStartAddressDate,
    startAddressFull = startAddressFull,
    isStartAddressDateEnabledForNotPreOrder = isStartAddressDateEnabledForNotPreOrder,
    startAddressShort = startAddressShort,
    stopAddress = stopAddress,
    finishAddress = finishAddress,
    startAddressZoneId = startAddressZoneId,
    stopAddressZoneIds = stopAddressZoneIds,
    finishAddressZoneId = finishAddressZoneId,
    route = route.map(RoutePoint::toDBRoutePoint),
    isCountryOrder = isCountryOrder,
    isBetweenCityOrder = isBetweenCityOrder,
    isHourlyOrder = isHourlyOrder,
    isPrizeOrder = isPrizeOrder,
    isMobileAppOrder = isMobileAppOrder,
    isCombineOrder = isCombineOrder,
    isSpecialEquipmentOrder = isSpecialEquipmentOrder,
    specialEquipmentId = specialEquipmentId,
    specialEquipmentTypeId = specialEquipmentTypeId,
    specialEquipmentComment = specialEquipmentComment,
    isBorderOrder = isBorderOrder,
    borderOrderGuid = borderOrderGuid,
    isAuctionOrder = isAuctionOrder,
    creationWay = DBOrderCreationWay.valueOf(creationWay.name),
    comment = comment,
    distanceWay = distanceWay,
    distanceWayTime = distanceWayTime,
    costForDriver = costForDriver,
    acceptDate = acceptDate,
    flightNumber = flightNumber,
    useLeaseContract = useLeaseContract,
    serverTimeOffset = serverTimeOffset
)

/**
 * Builds one stored part of a combined order, linking it to its parent through `parentId =
 * combineOrderId`. The caller must pass the id of the combined order that owns this part. Only a
 * subset of the full current-order fields is kept here: client and contact data, status,
 * addresses, route, comment and a few trip details. There are no payment, market or distance
 * columns.
 */
fun OrderResponse.toCurrentCombineOrderPartEntity(
    combineOrderId: Long
): CurrentCombineOrderPartEntity {
    // Unlike `toCurrentOrderEntity`, the client group here is read from the response itself. The
    // full start address `startAddressFull` is stored in the single `startAddress` column, and the
    // short form is dropped. Status, SMS and call status use the same by-name conversion, so they
    // fail in the same way when a name is unmatched.
    return CurrentCombineOrderPartEntity(
        remoteId = orderId,
        parentId = combineOrderId,
        status = DBOrderStatus.valueOf(status.name),
        clientGroupId = clientGroupId,
        clientGroupName = clientGroupName,
        clientName = clientName,
        customerName = customerName,
        passengerName = passengerName,
        customerPhone = customerPhone,
        smsStatus = DBOrderClientSmsStatus.valueOf(smsStatus.name),
        callStatus = DBOrderClientCallStatus.valueOf(callStatus.name),
        startAddressDate = startAddressDate,
        startAddress = startAddressFull,
        stopAddress = stopAddress,
        finishAddress = finishAddress,
        route = route.map(RoutePoint::toDBRoutePoint),
        comment = comment,
        flightNumber = flightNumber,
        useLeaseContract = useLeaseContract,
        serverTimeOffset = serverTimeOffset
    )
}

/**
 * Copies one server speed interval field by field into its DB form. The day of week, the start
 * minute and the speed pass through unchanged. Because of that, any range the values must keep is
 * whatever the server sent. The settings mapper applies this to every interval, so the order of
 * the stored list matches the order of the server list.
 */
fun OrderSettingAvgSpeedIntervalResponse.toDBAvgSpeedInterval() = DBOrderAvgSpeedInterval(
    dayOfWeek = dayOfWeek,
    startTimeMinuteOfDay = startTimeMinuteOfDay,
    avgSpeed = avgSpeed
)

/**
 * Flattens a domain route point for storage. The id is kept. The nested `mapPoint` is split into
 * separate `address`, `latitude` and `longitude` fields. The point type is converted through
 * `toDBRoutePointType`, so a stop keeps its position index.
 */
fun RoutePoint.toDBRoutePoint() = DBRoutePoint(
    id = id,
    type = type.toDBRoutePointType(),
    address = mapPoint.address,
    latitude = mapPoint.latitude,
    longitude = mapPoint.longitude
)

/**
 * Maps the domain route point kind to the DB kind by type rather than by name, unlike the enum
 * fields in this file. This matters because `Stop` carries data: it keeps its `index`, for example
 * `Stop(index = 2)` becomes `DBRoutePointType.Stop(index = 2)`. `Start` and `Finish` map to the DB
 * singletons.
 */
fun RoutePointType.toDBRoutePointType(): DBRoutePointType {
    // The `when` has no `else` branch. Adding a new `RoutePointType` subtype therefore stops this
    // function compiling until a matching branch is added here.
    return when (this) {
        is RoutePointType.Start -> DBRoutePointType.Start
        is RoutePointType.Stop -> DBRoutePointType.Stop(index = index)
        is RoutePointType.Finish -> DBRoutePointType.Finish
    }
}
