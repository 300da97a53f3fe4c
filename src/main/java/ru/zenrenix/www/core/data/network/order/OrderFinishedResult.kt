/*
 * Reasons an order can end, passed to receiveRemoveCurrentOrder and emitted by
 * observeOrderFinishedResult.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderFinishedResult {
    ORDER_TERMINATED,
    NO_ORDER_AFTER_AUTH,
    ORDER_FINISHED_BY_OPERATOR,
    ORDER_CANCELED_BY_OPERATOR,
    ORDER_CANCELED_BY_DRIVER,
    DRIVER_REMOVED_FROM_ORDER
}
