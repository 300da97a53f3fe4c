package ru.zenrenix.www.core.data.database.entity.chat

import java.time.LocalDateTime

/**
 * Outgoing message; remoteId stays null until the server assigns one, so nullable unlike incoming.
 */
data class OperatorsOutComingMessageEntity(
    val id: Long = 0L,

    val sendDate: LocalDateTime,

    val text: String,

    val isDelivered: Boolean,

    /**
     * Идентификатор сообщения на удаленном сервере.
     */
    val remoteId: Int?,

    val userId: Long
)
