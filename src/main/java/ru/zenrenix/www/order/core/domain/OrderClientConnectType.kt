/*
 * Enumerates the client connection routes: direct, call center, operator, or forbidden.
 */
package ru.zenrenix.www.order.core.domain

enum class OrderClientConnectType {
    CLIENT,
    CALL_CENTER,
    OPERATOR,
    FORBIDDEN
}
