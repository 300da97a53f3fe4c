package ru.zenrenix.www.order.core.domain

/**
 * How far the driver has got with an order; isOrderAccessGranted compares by this declaration
 * order, so each stage grants what the earlier ones grant.
 */
enum class OrderAccessStatus {
    OTHER,
    HANGING_ORDER,
    AFTER_CONFIRM,
    AFTER_AT_PLACE,
    AFTER_CLINT_NOT_OUT,
    AFTER_CLIENT_IN_CAR
}
