/*
 * Converts the stored order settings entity into the domain OrderSettings model. Plain values are
 * copied as they are, and access, connect-type, field-visibility and sort settings are converted
 * by constant name. Each conversion calls valueOf on the entity constant's name, so each domain
 * enum must declare the same names as its stored counterpart. A name the domain enum lacks throws
 * IllegalArgumentException during mapping. Speed intervals go through a private helper, one at a
 * time, keeping their list order.
 */
package ru.zenrenix.www.order.core.data

import ru.zenrenix.www.core.data.database.converter.order.DBOrderAvgSpeedInterval
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.order.core.domain.OrderAccessType
import ru.zenrenix.www.order.core.domain.OrderAvgSpeedInterval
import ru.zenrenix.www.order.core.domain.OrderClientConnectType
import ru.zenrenix.www.order.core.domain.OrderFieldEnabled
import ru.zenrenix.www.order.core.domain.OrderListSortType
import ru.zenrenix.www.order.core.domain.OrderSettings

/**
 * Builds the domain object in a single constructor call with named arguments, so argument order
 * does not matter but each value must be given its matching field. clientNameAccess is a map:
 * mapValues keeps every key and converts only the values, so an entry whose value is named X keeps
 * its key and gets OrderAccessType.X. speedIntervals is mapped with map, which preserves the
 * stored order; that order matters because calcTimeToStartAddress lets the last started interval
 * in list order win. The entity's useCallCenterToCallDispatcher feeds the domain field
 * useCallCenter.
 */
fun OrderSettingsEntity.toOrderSettings(): OrderSettings = OrderSettings(
    isOrderIdEnabled = isOrderIdEnabled,
    customerNameAccess = OrderAccessType.valueOf(customerNameAccess.name),
    customerPhoneAccess = OrderAccessType.valueOf(customerPhoneAccess.name),
    clientNameAccess = clientNameAccess.mapValues { OrderAccessType.valueOf(it.value.name) },
    clientRatingAccess = OrderAccessType.valueOf(clientRatingAccess.name),
    clientCommentAccess = OrderAccessType.valueOf(clientCommentAccess.name),
    isClientChatEnabled = isClientChatEnabled,
    smsStatusAccess = OrderAccessType.valueOf(smsStatusAccess.name),
    callStatusAccess = OrderAccessType.valueOf(callStatusAccess.name),
    clientConnectType = OrderClientConnectType.valueOf(clientConnectType.name),
    operatorServicePhone = operatorServicePhone,
    operatorPhone = operatorPhone,
    tariffAccess = OrderAccessType.valueOf(tariffAccess.name),
    accountPayAccess = OrderAccessType.valueOf(accountPayAccess.name),
    bonusPayAccess = OrderAccessType.valueOf(bonusPayAccess.name),
    bankCardPayAccess = OrderAccessType.valueOf(bankCardPayAccess.name),
    sumAccess = OrderAccessType.valueOf(sumAccess.name),
    isUseShortStartAddressBeforeConfirm = isUseShortStartAddressBeforeConfirm,
    stopAndFinishAddressAccess = OrderAccessType.valueOf(stopAndFinishAddressAccess.name),
    routeTypeAccess = OrderAccessType.valueOf(routeTypeAccess.name),
    defaultTimeToStartAddress = defaultTimeToStartAddress,
    distanceWayAccess = OrderAccessType.valueOf(distanceWayAccess.name),
    distanceWayTimeAccess = OrderAccessType.valueOf(distanceWayTimeAccess.name),
    isAddZoneToAddress = isAddZoneToAddress,
    isUseAvgSpeedToStartAddress = isUseAvgSpeedToStartAddress,
    defaultAvgSpeed = defaultAvgSpeed,
    rushHourAvgSpeed = rushHourAvgSpeed,
    speedIntervals = speedIntervals.map { it.toOrderAvgSpeedInterval() },
    isRushHour = isRushHour,
    serviceCreatorAccess = OrderAccessType.valueOf(serviceCreatorAccess.name),
    marketOrderAccess = OrderAccessType.valueOf(marketOrderAccess.name),
    serviceCreatorPhone = serviceCreatorPhone,
    isUseTemplateMinutes = isUseTemplateMinutes,
    templateMinutes = templateMinutes,
    prizeOrderAccess = OrderAccessType.valueOf(prizeOrderAccess.name),
    mobileAppOrderAccess = OrderAccessType.valueOf(mobileAppOrderAccess.name),
    commentAccess = OrderAccessType.valueOf(commentAccess.name),
    meetingAttributeId = meetingAttributeId,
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
    orderListStopAndDestinationAddressEnabled = OrderFieldEnabled.valueOf(orderListStopAndDestinationAddressEnabled.name),
    orderListAddressZonesEnabled = OrderFieldEnabled.valueOf(orderListAddressZonesEnabled.name),
    orderListIsStartAddressDateEnabledForNotPreOrder = OrderFieldEnabled.valueOf(
        orderListIsStartAddressDateEnabledForNotPreOrder.name
    ),
    orderListDistanceWayAndTimeEnabled = OrderFieldEnabled.valueOf(orderListDistanceWayAndTimeEnabled.name),
    orderListTariffEnabled = OrderFieldEnabled.valueOf(orderListTariffEnabled.name),
    orderListSumEnabled = OrderFieldEnabled.valueOf(orderListSumEnabled.name),
    orderListPaymentTypeEnabled = OrderFieldEnabled.valueOf(orderListPaymentTypeEnabled.name),
    orderListAttributesEnabled = OrderFieldEnabled.valueOf(orderListAttributesEnabled.name),
    orderListPropertiesEnabled = OrderFieldEnabled.valueOf(orderListPropertiesEnabled.name),
    orderListCommentEnabled = OrderFieldEnabled.valueOf(orderListCommentEnabled.name),
    isBorderEnabled = isBorderEnabled,
    isAllowedSelectBorderType = isAllowedSelectBorderType,
    isUseAutoCloseCombineOrder = isUseAutoCloseCombineOrder,
    useStartWaitingState = useStartWaitingState,
    orderListSortType = OrderListSortType.valueOf(orderListSortType.name),
    useCallCenter = useCallCenterToCallDispatcher
)

/**
 * Copies day of week, start minute of day and average speed without range checks or unit
 * conversion, so the stored conventions carry over unchanged; for example a start of 480 still
 * means 08:00 (8 × 60). Being private, it is reached only through toOrderSettings.
 */
private fun DBOrderAvgSpeedInterval.toOrderAvgSpeedInterval() = OrderAvgSpeedInterval(
    dayOfWeek = dayOfWeek,
    startTimeMinuteOfDay = startTimeMinuteOfDay,
    avgSpeed = avgSpeed
)
