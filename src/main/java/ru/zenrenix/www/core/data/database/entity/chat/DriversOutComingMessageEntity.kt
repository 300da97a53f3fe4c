package ru.zenrenix.www.core.data.database.entity.chat

import java.time.LocalDateTime

/**
 * Outgoing message with no driverId or isRead, so it tracks only delivery per user.
 */
data class DriversOutComingMessageEntity(
    val id: Long = 0,
    val sendDate: LocalDateTime,
    val text: String,
    val isDelivered: Boolean,
    val remoteId: Int?,
    val userId: Long
)
