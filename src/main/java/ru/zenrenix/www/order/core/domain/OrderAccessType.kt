package ru.zenrenix.www.order.core.domain

/**
 * From which stage of an order the driver may see a field; the names match DBOrderAccessType.
 */
enum class OrderAccessType {
    DISABLED,
    ALWAYS_ENABLED,
    ENABLED_AFTER_CONFIRM,
    ENABLED_AFTER_AT_PLACE,
    ENABLED_AFTER_CLIENT_NOT_OUT,
    ENABLED_AFTER_CLIENT_IN_CAR,
    ENABLED_FOR_HANGING_ORDERS
}
