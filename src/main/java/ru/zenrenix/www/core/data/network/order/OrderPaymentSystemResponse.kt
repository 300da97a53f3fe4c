/*
 * Enumerates the payment systems an order can carry, starting with UNKNOWN.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderPaymentSystemResponse {
    UNKNOWN,
    BANK_CARD,
    GOOGLE_PAY,
    APPLE_PAY,
    QR_CODE
}
