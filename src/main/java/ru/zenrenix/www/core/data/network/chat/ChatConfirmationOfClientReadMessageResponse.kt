package ru.zenrenix.www.core.data.network.chat

/**
 * The server number of the last driver message the client has read.
 */
data class ChatConfirmationOfClientReadMessageResponse(
    val lastReadMessageId: Int = 0
)
