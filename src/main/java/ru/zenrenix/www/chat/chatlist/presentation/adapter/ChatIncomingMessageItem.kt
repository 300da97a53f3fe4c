/*
 * List row for an incoming message; typeId ties it to the incoming view-holder creator, and its id
 * is the message id.
 */
package ru.zenrenix.www.chat.chatlist.presentation.adapter

import java.time.LocalDateTime

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class ChatIncomingMessageItem(
    override val id: Long,
    val text: String,
    val opponentName: String,
    val date: LocalDateTime,
    val isSelected: Boolean,
    val isSelectMode: Boolean
) : BaseListItem {
    override val typeId = ChatMessageItemType.INCOMING_MESSAGE.ordinal
}
