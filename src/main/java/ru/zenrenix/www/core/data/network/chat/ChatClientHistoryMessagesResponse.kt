/*
 * One client's chat history; by default it has an empty name, zero ids and no messages.
 */
package ru.zenrenix.www.core.data.network.chat

data class ChatClientHistoryMessagesResponse(
    val opponent: ChatResponseOpponent.Client = ChatResponseOpponent.Client("", 0, 0),
    val messages: List<ChatClientHistoryMessageResponse> = emptyList()
)
