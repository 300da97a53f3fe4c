/*
 * Lists the progress states of an SMS to the client, plus an UNKNOWN state.
 */
package ru.zenrenix.www.order.core.domain

enum class OrderClientSmsStatus {
    IN_WORK, SENT, DELIVERED, UNKNOWN
}
