package ru.zenrenix.www.core.data.database.entity.systemmessage

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * A dispatcher (system) message received by the user.
 */
@Entity(tableName = "SystemIncomingMessages")
data class SystemIncomingMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val receiveDate: LocalDateTime,
    val text: String,
    val isRead: Boolean,
    val remoteId: Int,
    val userId: Long
)
