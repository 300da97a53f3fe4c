/*
 * Room table row for an incoming driver chat message; unlike the client table, it has no orderId
 * column.
 */
package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * Room can store the LocalDateTime field only through a registered TypeConverter.
 */
@Entity(tableName = "DriverIncomingMessages")
data class DriverIncomingMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val receiveDate: LocalDateTime,
    val text: String,
    val isRead: Boolean,
    val remoteId: Int,
    val driverId: Long,
    val userId: Long
)
