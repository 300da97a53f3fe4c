/*
 * Binds an incoming message row: the sender name, the text through renderLinks, the time as hours
 * and minutes, and a selection mark. Click and long click hand the bound item back through the
 * given callbacks.
 */
package ru.zenrenix.www.chat.chatlist.presentation.adapter

import android.view.View

import androidx.core.view.isVisible

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.chat.databinding.ChatIncomingMessageItemBinding
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class ChatIncomingMessageViewHolder(
    itemView: View,
    private val onItemClick: (BaseListItem) -> Unit,
    private val onItemLongClick: (BaseListItem) -> Unit
) : BaseViewHolder<ChatIncomingMessageItem>(itemView) {

    private val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private val binding = ChatIncomingMessageItemBinding.bind(itemView)

    override fun bind(listItem: ChatIncomingMessageItem) {
        // Listeners are set again on every bind so they carry the item now shown, not the one from
        // a recycled row.
        itemView.setThrottleClickListener { onItemClick(listItem) }
        itemView.setOnLongClickListener {
            onItemLongClick(listItem)
            // Returning true consumes the long press, so it is not also taken as a click.
            true
        }
        with(binding) {
            textOpponent.text = listItem.opponentName
            textMessage.renderLinks(listItem.text, !listItem.isSelectMode)
            textTime.text = listItem.date.format(dateTimeFormatter)
            // Incoming rows never show a delivery status.
            imageStatus.isVisible = false
            imageSelect.isVisible = listItem.isSelected
        }
    }
}
