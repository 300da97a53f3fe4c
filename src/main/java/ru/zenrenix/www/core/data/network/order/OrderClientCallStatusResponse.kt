/*
 * Call status of an order's client; receiveOrderInfo43 decodes it from a byte by ordinal, falling
 * back to UNKNOWN.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderClientCallStatusResponse {
    IN_CALL,
    SUCCESS,
    BUSY,
    NOT_ANSWER,
    UNKNOWN
}
