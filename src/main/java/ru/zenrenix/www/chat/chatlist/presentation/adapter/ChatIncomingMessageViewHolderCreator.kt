/*
 * Creates holders for incoming message rows from the chat_incoming_message_item layout and hands
 * them the fragment's click and long-click callbacks.
 */
package ru.zenrenix.www.chat.chatlist.presentation.adapter

import android.view.View

import ru.zenrenix.www.chat.R
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

/**
 * The type id used here is INCOMING_MESSAGE.ordinal, the same value as
 * ChatIncomingMessageItem.typeId.
 */
class ChatIncomingMessageViewHolderCreator(
    private val onItemClick: (BaseListItem) -> Unit,
    private val onItemLongClick: (BaseListItem) -> Unit
) : BaseViewHolderCreator<ChatIncomingMessageItem, ChatIncomingMessageViewHolder>(
    typeId = ChatMessageItemType.INCOMING_MESSAGE.ordinal,
    layoutResId = R.layout.chat_incoming_message_item
) {
    override fun createViewHolder(itemView: View): ChatIncomingMessageViewHolder {
        return ChatIncomingMessageViewHolder(
            itemView = itemView,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick
        )
    }
}
