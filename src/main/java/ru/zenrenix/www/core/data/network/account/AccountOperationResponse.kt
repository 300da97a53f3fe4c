/*
 * One account operation: when it happened, replenish or withdrawal, sum, cash flag, linked order
 * id and comment.
 */
package ru.zenrenix.www.core.data.network.account

import java.time.LocalDateTime

data class AccountOperationResponse(
    val id: Int,
    val date: LocalDateTime,
    val type: AccountOperationTypeResponse,
    val name: String,
    val sum: Float,
    val isCash: Boolean,
    val orderId: Int,
    val comment: String
)
