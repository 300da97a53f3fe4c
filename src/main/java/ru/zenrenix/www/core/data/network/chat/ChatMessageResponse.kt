package ru.zenrenix.www.core.data.network.chat

/**
 * The default (empty text) stands for "nothing received yet".
 */
data class ChatMessageResponse(
    val id: Int = 0,
    val text: String = "",
    val opponent: ChatResponseOpponent = ChatResponseOpponent.Operator("")
)
