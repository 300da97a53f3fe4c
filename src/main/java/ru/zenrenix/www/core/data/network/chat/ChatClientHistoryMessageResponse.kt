package ru.zenrenix.www.core.data.network.chat

import java.time.LocalDateTime

/**
 * One message of an order's client chat; isFromCarrier is true for a message the driver sent.
 */
data class ChatClientHistoryMessageResponse(
    val code: Int,
    val text: String,
    val date: LocalDateTime,
    val isFirst: Boolean,
    val isLast: Boolean,
    val isFromCarrier: Boolean
)
