/*
 * Decides whether an order field may be shown, based on an access rule and how far the order has
 * progressed. Both stored and server order states are first mapped onto the OrderAccessStatus
 * scale. OrderSettings supplies the per-field OrderAccessType rules that are fed into
 * isOrderAccessGranted together with that mapped status. The data flow is: order state, then
 * toOrderAccessStatus, then the gate check.
 */
package ru.zenrenix.www.order.core.domain

import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.network.order.OrderStateResponse

/**
 * Uses >= on Kotlin enums, which compares declaration order, so each threshold rule depends on the
 * order in which OrderAccessStatus constants are declared. For example, with
 * ENABLED_AFTER_AT_PLACE, a CLIENT_INSIDE order maps to AFTER_CLIENT_IN_CAR and passes only if
 * that constant is declared at or after AFTER_AT_PLACE. Reordering OrderAccessStatus silently
 * changes which fields appear.
 */
fun isOrderAccessGranted(orderAccessType: OrderAccessType, orderAccessStatus: OrderAccessStatus): Boolean {
    // The when has no else branch, so adding an OrderAccessType constant stops compilation until a
    // rule is written here.
    return when (orderAccessType) {
        OrderAccessType.ALWAYS_ENABLED -> true
        OrderAccessType.ENABLED_FOR_HANGING_ORDERS -> orderAccessStatus >= OrderAccessStatus.HANGING_ORDER
        OrderAccessType.ENABLED_AFTER_AT_PLACE -> orderAccessStatus >= OrderAccessStatus.AFTER_AT_PLACE
        OrderAccessType.ENABLED_AFTER_CLIENT_IN_CAR -> orderAccessStatus >= OrderAccessStatus.AFTER_CLIENT_IN_CAR
        OrderAccessType.ENABLED_AFTER_CONFIRM -> orderAccessStatus >= OrderAccessStatus.AFTER_CONFIRM
        OrderAccessType.ENABLED_AFTER_CLIENT_NOT_OUT -> orderAccessStatus >= OrderAccessStatus.AFTER_CLINT_NOT_OUT
        OrderAccessType.DISABLED -> false
    }
}

/**
 * ACCEPTED and MOVE_TO_ADDRESS both map to AFTER_CONFIRM, so fields gated on confirmation unlock
 * as soon as the order is accepted. Every other stored status, such as NEW or FINISHED, falls
 * through to OTHER. Whether OTHER grants access then depends on where it sits in the enum order.
 */
fun DBOrderStatus.toOrderAccessStatus() = when (this) {
    DBOrderStatus.ACCEPTED, DBOrderStatus.MOVE_TO_ADDRESS -> OrderAccessStatus.AFTER_CONFIRM
    DBOrderStatus.AT_PLACE -> OrderAccessStatus.AFTER_AT_PLACE
    DBOrderStatus.CLIENT_NOT_OUT -> OrderAccessStatus.AFTER_CLINT_NOT_OUT
    DBOrderStatus.CLIENT_INSIDE -> OrderAccessStatus.AFTER_CLIENT_IN_CAR
    else -> OrderAccessStatus.OTHER
}

/**
 * Mirrors the database mapping for server states; keep the two in step so that stored and live
 * orders show the same fields.
 */
fun OrderStateResponse.toOrderAccessStatus() = when (this) {
    OrderStateResponse.ACCEPTED, OrderStateResponse.MOVE_TO_ADDRESS -> OrderAccessStatus.AFTER_CONFIRM
    OrderStateResponse.AT_PLACE -> OrderAccessStatus.AFTER_AT_PLACE
    OrderStateResponse.CLIENT_NOT_OUT -> OrderAccessStatus.AFTER_CLINT_NOT_OUT
    OrderStateResponse.CLIENT_INSIDE -> OrderAccessStatus.AFTER_CLIENT_IN_CAR
    else -> OrderAccessStatus.OTHER
}

/**
 * Each *Access field is an OrderAccessType intended for isOrderAccessGranted, while the orderList*
 * fields use OrderFieldEnabled instead. Many values come in pairs, where an isUse* flag switches
 * on a number next to it, such as isUseEnableAtPlaceInTime with enableAtPlaceInTime. Only
 * isUseDelayedAccept and delayedAcceptTime have defaults, false and 0; every other field must be
 * supplied. A lookup in clientNameAccess can miss, so callers must handle a null result.
 */
data class OrderSettings(
    val isOrderIdEnabled: Boolean,
    val customerNameAccess: OrderAccessType,
    val customerPhoneAccess: OrderAccessType,
    val clientNameAccess: Map<Long, OrderAccessType>,
    val clientRatingAccess: OrderAccessType,
    val clientCommentAccess: OrderAccessType,
    val isClientChatEnabled: Boolean,
    val smsStatusAccess: OrderAccessType,
    val callStatusAccess: OrderAccessType,
    val clientConnectType: OrderClientConnectType,
    val operatorServicePhone: String,
    val operatorPhone: String,
    val tariffAccess: OrderAccessType,
    val accountPayAccess: OrderAccessType,
    val bonusPayAccess: OrderAccessType,
    val bankCardPayAccess: OrderAccessType,
    val sumAccess: OrderAccessType,
    val isUseShortStartAddressBeforeConfirm: Boolean,
    val stopAndFinishAddressAccess: OrderAccessType,
    val routeTypeAccess: OrderAccessType,
    val defaultTimeToStartAddress: Int,
    val distanceWayAccess: OrderAccessType,
    val distanceWayTimeAccess: OrderAccessType,
    val isAddZoneToAddress: Boolean,
    val isUseAvgSpeedToStartAddress: Boolean,
    val defaultAvgSpeed: Int,
    val rushHourAvgSpeed: Int,
    val speedIntervals: List<OrderAvgSpeedInterval>,
    val isRushHour: Boolean,
    val serviceCreatorAccess: OrderAccessType,
    val marketOrderAccess: OrderAccessType,
    val serviceCreatorPhone: String,
    val isUseTemplateMinutes: Boolean,
    val templateMinutes: List<Int>,
    val prizeOrderAccess: OrderAccessType,
    val mobileAppOrderAccess: OrderAccessType,
    val commentAccess: OrderAccessType,
    val meetingAttributeId: Int,
    val isEnabledRefuseAfterAccept: Boolean,
    val isEnabledRefuseAtPlace: Boolean,
    val enableSecondsToRefuseAfterAccept: Int,
    val refuseSecondsRegularOrder: Int,
    val isEnabledRefusePreOrders: Boolean,
    val refuseSecondsPreOrder: Int,
    val isEnabledRefuseOrdersInQueue: Boolean,
    val refuseSecondsOrderInQueue: Int,
    val isUseDelayedAccept: Boolean = false,
    val delayedAcceptTime: Int = 0,
    val isUseEnableAtPlaceInTime: Boolean,
    val enableAtPlaceInTime: Int,
    val isUseEnableAtPlaceInDistance: Boolean,
    val enableAtPlaceInDistance: Int,
    val isUseEnableAtPlaceInSpeed: Boolean,
    val enableAtPlaceInSpeed: Int,
    val isUseEnableCalcInDistance: Boolean,
    val enableCalcInDistance: Int,
    val isUseEnableCalcInSpeed: Boolean,
    val enableCalcInSpeed: Int,
    val isMoveToAddressEnabled: Boolean,
    val isForbidOrderDetailBeforeAccept: Boolean,
    val isUseFastGetOrder: Boolean,
    val enabledOrdersInQueueCount: Int,
    val canSeeMyPreOrders: Boolean,
    val canConfirmMyPreOrders: Boolean,
    val orderListStopAndDestinationAddressEnabled: OrderFieldEnabled,
    val orderListAddressZonesEnabled: OrderFieldEnabled,
    val orderListIsStartAddressDateEnabledForNotPreOrder: OrderFieldEnabled,
    val orderListDistanceWayAndTimeEnabled: OrderFieldEnabled,
    val orderListTariffEnabled: OrderFieldEnabled,
    val orderListSumEnabled: OrderFieldEnabled,
    val orderListPaymentTypeEnabled: OrderFieldEnabled,
    val orderListAttributesEnabled: OrderFieldEnabled,
    val orderListPropertiesEnabled: OrderFieldEnabled,
    val orderListCommentEnabled: OrderFieldEnabled,
    val isBorderEnabled: Boolean,
    val isAllowedSelectBorderType: Boolean,
    val isUseAutoCloseCombineOrder: Boolean,
    val useStartWaitingState: Boolean,
    val orderListSortType: OrderListSortType,
    val useCallCenter: Boolean
)
