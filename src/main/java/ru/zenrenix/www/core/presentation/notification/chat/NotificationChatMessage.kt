/*
 * Holds a chat message's id and text together with its opponent.
 */
package ru.zenrenix.www.core.presentation.notification.chat

data class NotificationChatMessage(
    val id: Int,
    val text: String,
    val opponent: NotificationChatOpponent
)
