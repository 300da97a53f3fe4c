/*
 * SMS status of an order's client; receiveOrderInfo43 decodes it by ordinal, falling back to
 * UNKNOWN.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderClientSmsStatusResponse {
    IN_WORK,
    SENT,
    DELIVERED,
    UNKNOWN
}
