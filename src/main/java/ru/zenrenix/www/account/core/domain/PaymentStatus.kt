/*
 * Declares six payment states; ordinal and compareTo follow the listed order, from CREATED to
 * CANCELLED.
 */
package ru.zenrenix.www.account.core.domain

enum class PaymentStatus {
    CREATED, PENDING, WAITING_CONFIRM, SUCCESS, FAILED, CANCELLED
}
