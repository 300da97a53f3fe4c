/*
 * Room table row for an incoming client chat message, tied to an order, a client and a user.
 */
package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * Leaving id at 0 lets Room assign the next key on insert.
 */
@Entity(tableName = "ClientIncomingMessages")
data class ClientIncomingMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val receiveDate: LocalDateTime,
    val text: String,
    val isRead: Boolean,
    val orderId: Long,
    val remoteId: Int,
    val clientId: Long,
    val userId: Long
)
