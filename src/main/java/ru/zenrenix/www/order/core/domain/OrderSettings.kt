package ru.zenrenix.www.order.core.domain

import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.network.order.OrderStateResponse

/**
 * Comparisons use the declaration order of OrderAccessStatus, so reordering its constants changes
 * who gets access.
 */
fun isOrderAccessGranted(orderAccessType: OrderAccessType, orderAccessStatus: OrderAccessStatus): Boolean {
    return when (orderAccessType) {
        OrderAccessType.ALWAYS_ENABLED -> true
        // A status at or past HANGING_ORDER in that order passes.
        OrderAccessType.ENABLED_FOR_HANGING_ORDERS -> orderAccessStatus >= OrderAccessStatus.HANGING_ORDER
        OrderAccessType.ENABLED_AFTER_AT_PLACE -> orderAccessStatus >= OrderAccessStatus.AFTER_AT_PLACE
        OrderAccessType.ENABLED_AFTER_CLIENT_IN_CAR -> orderAccessStatus >= OrderAccessStatus.AFTER_CLIENT_IN_CAR
        OrderAccessType.ENABLED_AFTER_CONFIRM -> orderAccessStatus >= OrderAccessStatus.AFTER_CONFIRM
        OrderAccessType.ENABLED_AFTER_CLIENT_NOT_OUT -> orderAccessStatus >= OrderAccessStatus.AFTER_CLINT_NOT_OUT
        // DISABLED denies access for every status, including the highest one.
        OrderAccessType.DISABLED -> false
    }
}

/**
 * ACCEPTED and MOVE_TO_ADDRESS share AFTER_CONFIRM; all unlisted states fall to OTHER.
 */
fun DBOrderStatus.toOrderAccessStatus() = when (this) {
    DBOrderStatus.ACCEPTED, DBOrderStatus.MOVE_TO_ADDRESS -> OrderAccessStatus.AFTER_CONFIRM
    DBOrderStatus.AT_PLACE -> OrderAccessStatus.AFTER_AT_PLACE
    DBOrderStatus.CLIENT_NOT_OUT -> OrderAccessStatus.AFTER_CLINT_NOT_OUT
    DBOrderStatus.CLIENT_INSIDE -> OrderAccessStatus.AFTER_CLIENT_IN_CAR
    else -> OrderAccessStatus.OTHER
}

/**
 * Mirrors the DBOrderStatus mapping so local and server states grant the same access.
 */
fun OrderStateResponse.toOrderAccessStatus() = when (this) {
    OrderStateResponse.ACCEPTED, OrderStateResponse.MOVE_TO_ADDRESS -> OrderAccessStatus.AFTER_CONFIRM
    OrderStateResponse.AT_PLACE -> OrderAccessStatus.AFTER_AT_PLACE
    OrderStateResponse.CLIENT_NOT_OUT -> OrderAccessStatus.AFTER_CLINT_NOT_OUT
    OrderStateResponse.CLIENT_INSIDE -> OrderAccessStatus.AFTER_CLIENT_IN_CAR
    else -> OrderAccessStatus.OTHER
}
