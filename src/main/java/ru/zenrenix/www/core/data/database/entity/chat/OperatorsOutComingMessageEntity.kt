/*
 * Room table row for an outgoing message to a user, with its send date and a delivery flag.
 */
package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * Unlike incoming messages, remoteId is nullable, so a row can exist without a server id.
 */
@Entity(tableName = "OperatorsOutComingMessages")
data class OperatorsOutComingMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,

    val sendDate: LocalDateTime,

    val text: String,

    val isDelivered: Boolean,

    /**
     * Идентификатор сообщения на удаленном сервере.
     */
    val remoteId: Int?,

    val userId: Long
)
