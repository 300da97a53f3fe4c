/*
 * Creates ChatOutComingMessageViewHolder rows for the adapter. The base class gets the
 * OUTCOMING_MESSAGE ordinal, which matches the item's typeId, and the chat_outcoming_message_item
 * layout; each new holder gets the same click and long-click callbacks.
 */
package ru.zenrenix.www.chat.chatlist.presentation.adapter

import android.view.View

import ru.zenrenix.www.chat.R
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class ChatOutComingMessageViewHolderCreator(
    private val onItemClick: (BaseListItem) -> Unit,
    private val onItemLongClick: (BaseListItem) -> Unit
) : BaseViewHolderCreator<ChatOutComingMessageItem, ChatOutComingMessageViewHolder>(
    typeId = ChatMessageItemType.OUTCOMING_MESSAGE.ordinal,
    layoutResId = R.layout.chat_outcoming_message_item
) {
    override fun createViewHolder(itemView: View): ChatOutComingMessageViewHolder {
        return ChatOutComingMessageViewHolder(
            itemView = itemView,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick
        )
    }
}
