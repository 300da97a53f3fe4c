/*
 * Lists the possible states of a call to the client, with UNKNOWN as a fallback.
 */
package ru.zenrenix.www.order.core.domain

enum class OrderClientCallStatus {
    IN_CALL, SUCCESS, BUSY, NOT_ANSWER, UNKNOWN
}
