/*
 * How an order was created; receiveOrderInfo42 decodes it by ordinal, out-of-range bytes becoming
 * UNKNOWN.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderCreationWayResponse {
    UNKNOWN,
    OPERATOR,
    SMS,
    MARKET,
    COMMON_API,
    TMT_API,
    TAXOPHONE,
    DRIVER,
    DAILY_ORDER
}
