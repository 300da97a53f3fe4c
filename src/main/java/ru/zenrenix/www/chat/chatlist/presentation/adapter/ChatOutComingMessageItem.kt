/*
 * Describes one outgoing chat message row for the list adapter; typeId, the OUTCOMING_MESSAGE
 * ordinal, pairs it with the view holder creator that registers the same ordinal.
 */
package ru.zenrenix.www.chat.chatlist.presentation.adapter

import java.time.LocalDateTime

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class ChatOutComingMessageItem(
    override val id: Long,
    val text: String,
    val date: LocalDateTime,
    val isDelivered: Boolean,
    val isRead: Boolean,
    val isSelected: Boolean,
    val isSelectMode: Boolean
) : BaseListItem {
    override val typeId = ChatMessageItemType.OUTCOMING_MESSAGE.ordinal
}
