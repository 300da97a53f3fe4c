/*
 * Shows a day header as day.month.year with two-digit day and month and a four-digit year. Creates
 * such holders for the DATE row type from the chat_message_date_item layout.
 */
package ru.zenrenix.www.chat.chatlist.presentation.adapter

import android.view.View

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.chat.R
import ru.zenrenix.www.chat.databinding.ChatMessageDateItemBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class ChatMessageDateViewHolder(itemView: View) : BaseViewHolder<ChatMessageDateItem>(itemView) {

    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val binding = ChatMessageDateItemBinding.bind(itemView)

    override fun bind(listItem: ChatMessageDateItem) {
        binding.textDate.text = listItem.date.format(dateFormatter)
    }
}

/**
 * Registered by ChatFragment next to the two message creators; it needs no click callbacks because
 * date rows are not clickable.
 */
class ChatMessageDateViewHolderCreator : BaseViewHolderCreator<ChatMessageDateItem, ChatMessageDateViewHolder>(
    typeId = ChatMessageItemType.DATE.ordinal,
    layoutResId = R.layout.chat_message_date_item
) {
    override fun createViewHolder(itemView: View) = ChatMessageDateViewHolder(itemView)
}
