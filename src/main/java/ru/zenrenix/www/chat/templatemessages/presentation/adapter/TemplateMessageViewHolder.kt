/*
 * Binds one template message row: it shows the text, shows the edit and delete buttons only for
 * items whose isFromServer is false, and routes row, edit and delete taps to the three callbacks
 * the adapter passes in. The callbacks receive the item bound at that moment, so the adapter
 * decides what each action does.
 */
package ru.zenrenix.www.chat.templatemessages.presentation.adapter

import android.view.View
import androidx.core.view.isVisible
import ru.zenrenix.www.chat.databinding.TemplateMessageItemBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class TemplateMessageViewHolder(
    itemView: View,
    private val onItemClick: ((TemplateMessageItem) -> Unit),
    private val onEditClick: ((TemplateMessageItem) -> Unit),
    private val onDeleteClick: ((TemplateMessageItem) -> Unit)
) : BaseViewHolder<TemplateMessageItem>(itemView) {

    private val binding = TemplateMessageItemBinding.bind(itemView)

    /**
     * Runs on every bind of a reused holder, so listeners are set again each time and capture the
     * current item rather than one from an earlier position.
     */
    override fun bind(listItem: TemplateMessageItem) {
        renderTemplate(listItem)
        renderEditButton(listItem)
        renderDeleteButton(listItem)

        // Replacing the row listener on each bind keeps a recycled row from reporting the item it
        // showed before.
        itemView.setOnClickListener {
            onItemClick(listItem)
        }
    }

    private fun renderTemplate(listItem: TemplateMessageItem) {
        binding.textTemplate.text = listItem.text
    }

    /**
     * Visibility is set on every bind, not only hidden, because a recycled holder may still carry
     * the hidden state from a server item.
     */
    private fun renderEditButton(listItem: TemplateMessageItem) = with(binding) {
        buttonEdit.isVisible = !listItem.isFromServer
        buttonEdit.setThrottleClickListener {
            onEditClick(listItem)
        }
    }

    /**
     * Follows the same visibility rule as the edit button, so user-made templates show both
     * buttons and server items show neither.
     */
    private fun renderDeleteButton(listItem: TemplateMessageItem) = with(binding) {
        buttonDelete.isVisible = !listItem.isFromServer
        buttonDelete.setThrottleClickListener {
            onDeleteClick(listItem)
        }
    }
}
