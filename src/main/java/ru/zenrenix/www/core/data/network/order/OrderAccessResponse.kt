/*
 * Seven access levels for an order, from disabled through enabled after a given stage.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderAccessResponse {
    DISABLED,
    ALWAYS_ENABLED,
    ENABLED_AFTER_CONFIRM,
    ENABLED_AFTER_AT_PLACE,
    ENABLED_AFTER_CLIENT_NOT_OUT,
    ENABLED_AFTER_CLIENT_IN_CAR,
    ENABLED_FOR_HANGING_ORDERS
}
