package ru.zenrenix.www.core.data.network.chat

/**
 * The server's number for a sent message, and the guid the app sent it with.
 */
data class ChatConfirmationOfDeliveringMessageResponse(
    val numberOfDeliveredMessage: Int = 0,
    val guid: String = ""
)
