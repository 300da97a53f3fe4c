package ru.zenrenix.www.core.data.database.entity.chat

import java.time.LocalDateTime

/**
 * Incoming client message tied to an order; id defaults to 0 until a stored row assigns one, and
 * remoteId is always present.
 */
data class ClientIncomingMessageEntity(
    val id: Long = 0,
    val receiveDate: LocalDateTime,
    val text: String,
    val isRead: Boolean,
    val orderId: Long,
    val remoteId: Int,
    val clientId: Long,
    val userId: Long
)
