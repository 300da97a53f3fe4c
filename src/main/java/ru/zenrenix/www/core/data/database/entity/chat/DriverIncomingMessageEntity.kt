package ru.zenrenix.www.core.data.database.entity.chat

import java.time.LocalDateTime

/**
 * Incoming driver message with no order link; remoteId is never null here, unlike outgoing
 * messages.
 */
data class DriverIncomingMessageEntity(
    val id: Long = 0,
    val receiveDate: LocalDateTime,
    val text: String,
    val isRead: Boolean,
    val remoteId: Int,
    val driverId: Long,
    val userId: Long
)
