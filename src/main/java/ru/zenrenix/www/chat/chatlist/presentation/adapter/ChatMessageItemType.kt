package ru.zenrenix.www.chat.chatlist.presentation.adapter

/**
 * The ordinals are the adapter's view types.
 */
enum class ChatMessageItemType {
    INCOMING_MESSAGE,
    OUTCOMING_MESSAGE,
    DATE
}
