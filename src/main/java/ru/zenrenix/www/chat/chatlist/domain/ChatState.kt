package ru.zenrenix.www.chat.chatlist.domain

/**
 * Selected messages are kept by kind and id, since incoming and outgoing ids come from two tables.
 */
data class ChatState(
    val title: String = "",
    val messages: List<ChatMessage> = emptyList(),
    val selectedMessages: Set<Pair<Boolean, Long>> = emptySet(),
    val isCanSendMessage: Boolean = true
) {
    val isSelectMode: Boolean
        get() = selectedMessages.isNotEmpty()
}
