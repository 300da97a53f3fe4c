/*
 * Room table row for an outgoing client chat message, tracking delivered and read flags per order.
 */
package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * remoteId is nullable here, unlike in the incoming tables, so a row can be stored without one.
 */
@Entity(tableName = "ClientOutComingMessages")
data class ClientOutComingMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sendDate: LocalDateTime,
    val text: String,
    val isDelivered: Boolean,
    val isRead: Boolean,
    val orderId: Long,
    val remoteId: Int?,
    val clientId: Long,
    val userId: Long
)
