/*
 * Row view for the message hub, plus its creator. The holder fills the name, last message, time
 * and unread badge from a CategoryMessageItem. The creator builds holders for type id 0 with the
 * click callback the fragment supplies.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter

import android.view.View

import androidx.core.view.isVisible

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import ru.zenrenix.www.categorymessage.R
import ru.zenrenix.www.categorymessage.databinding.CategoryMessageItemBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class CategoryMessageViewHolder(
    itemView: View,
    private val onItemClick: (CategoryMessageItem) -> Unit
) : BaseViewHolder<CategoryMessageItem>(itemView) {

    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val binding = CategoryMessageItemBinding.bind(itemView)

    override fun bind(listItem: CategoryMessageItem) {
        // Set on each bind, so a reused holder passes the item it now shows.
        itemView.setThrottleClickListener { onItemClick(listItem) }
        with(binding) {
            imageCategory.setImageResource(R.drawable.ic_news)
            textCategoryName.text = listItem.name
            textLastMessage.text = listItem.lastMessageText
            // A null last message hides the text line instead of showing it empty.
            textLastMessage.isVisible = listItem.lastMessageText != null
            // Today's messages show the time only, older ones the date.
            textLastMessageTime.text = listItem.lastMessageDate?.let {
                // The comparison uses LocalDate.now in the device's default zone.
                if (it.toLocalDate() == LocalDate.now()) it.format(timeFormatter) else it.format(dateFormatter)
            }
            textNotReadAmount.text = listItem.notReadCount.toString()
            // The badge shows only for a positive count: 3 shows "3" and 0 hides it.
            textNotReadAmount.isVisible = listItem.notReadCount > 0
        }
    }
}

/**
 * Type id 0 matches CategoryMessageItem.typeId.
 */
class CategoryMessageViewHolderCreator(
    private val onItemClick: (CategoryMessageItem) -> Unit
) : BaseViewHolderCreator<CategoryMessageItem, CategoryMessageViewHolder>(
    typeId = 0,
    layoutResId = R.layout.category_message_item
) {
    override fun createViewHolder(itemView: View) = CategoryMessageViewHolder(itemView, onItemClick)
}
