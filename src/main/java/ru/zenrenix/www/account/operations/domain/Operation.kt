/*
 * Immutable record of one account operation: date, type, name, amount, cash flag, linked order
 * with its access flags, and comment.
 */
package ru.zenrenix.www.account.operations.domain

import java.time.LocalDateTime

data class Operation(
    val id: Long,
    val date: LocalDateTime,
    val type: OperationType,
    val name: String,
    val sum: Double,
    val isCash: Boolean,
    val orderId: Long,
    val isAccessToOrderIdEnabled: Boolean,
    val isAccessToOrderInformationEnabled: Boolean,
    val comment: String
)
