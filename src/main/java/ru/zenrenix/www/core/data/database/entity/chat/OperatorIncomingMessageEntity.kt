/*
 * Room table row for a message received from an operator, linked to the operator and the user by
 * their ids.
 */
package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * Leaving id at 0 lets Room assign the key on insert.
 */
@Entity(tableName = "OperatorIncomingMessages")
data class OperatorIncomingMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,

    val receiveDate: LocalDateTime,

    val text: String,

    val isRead: Boolean,

    /**
     * Идентификатор сообщения на удаленном сервере.
     */
    val remoteId: Int,

    val operatorId: Long,

    val userId: Long
)
