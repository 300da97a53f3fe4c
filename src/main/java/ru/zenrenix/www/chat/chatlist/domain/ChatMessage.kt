/*
 * Models a chat message as one of two kinds: incoming, which carries the sender's name, or
 * outgoing, which carries delivery and read flags. Both kinds share an id, a text and a date-time.
 */
package ru.zenrenix.www.chat.chatlist.domain

import java.time.LocalDateTime

sealed class ChatMessage {

    abstract val id: Long
    abstract val text: String
    abstract val date: LocalDateTime

    data class Incoming(
        override val id: Long,
        override val text: String,
        override val date: LocalDateTime,
        val isRead: Boolean,
        val opponentName: String
    ) : ChatMessage()

    data class OutComing(
        override val id: Long,
        override val text: String,
        override val date: LocalDateTime,
        val isDelivered: Boolean,
        val isRead: Boolean
    ) : ChatMessage()
}
