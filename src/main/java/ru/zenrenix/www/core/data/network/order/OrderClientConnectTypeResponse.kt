/*
 * Four connect types an order's client may have; no behaviour of their own.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderClientConnectTypeResponse {
    CLIENT,
    CALL_CENTER,
    OPERATOR,
    FORBIDDEN
}
