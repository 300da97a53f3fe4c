/*
 * Room table row for an outgoing driver chat message with delivered and read flags.
 */
package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * id defaults to 0 so Room generates it, and remoteId may stay null.
 */
@Entity(tableName = "DriverOutComingMessages")
data class DriverOutComingMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sendDate: LocalDateTime,
    val text: String,
    val isDelivered: Boolean,
    val isRead: Boolean,
    val remoteId: Int?,
    val driverId: Long,
    val userId: Long
)
