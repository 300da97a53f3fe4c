/*
 * Draws one outgoing chat message row from a ChatOutComingMessageItem. bind first attaches the
 * click and long-click callbacks for the bound item, then sets the background, text, time, status
 * icon and selection mark from the item's fields. Each render step sets its view in both branches
 * of its condition, so a recycled row keeps nothing from the item it showed before.
 */
package ru.zenrenix.www.chat.chatlist.presentation.adapter

import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.chat.R
import ru.zenrenix.www.chat.databinding.ChatOutcomingMessageItemBinding
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class ChatOutComingMessageViewHolder(
    itemView: View,
    private val onItemClick: (BaseListItem) -> Unit,
    private val onItemLongClick: (BaseListItem) -> Unit
) : BaseViewHolder<ChatOutComingMessageItem>(itemView) {

    companion object {
        private const val DATE_TIME_FORMAT = "HH:mm"
    }

    /**
     * Built once per holder; "HH:mm" gives 24-hour hours and minutes, so 14:05:33 shows as 14:05.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
    private val binding = ChatOutcomingMessageItemBinding.bind(itemView)

    override fun bind(listItem: ChatOutComingMessageItem) {
        // Listeners are replaced on every bind so that they capture the current item, not one from
        // an earlier use of this recycled view.
        itemView.setThrottleClickListener { onItemClick(listItem) }
        itemView.setOnLongClickListener {
            onItemLongClick(listItem)
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            true
        }
        renderMessageLayout(listItem)
        renderMessage(listItem)
        renderTime(listItem)
        renderStatus(listItem)
        renderSelect(listItem)
    }

    private fun renderMessageLayout(listItem: ChatOutComingMessageItem) {
        with(binding) {
            val layoutResId = if (listItem.isSelected) {
                R.drawable.chat_outcoming_select_message_background
            } else {
                R.drawable.chat_outcoming_message_background
            }
            messageLayout.setBackgroundResource(layoutResId)
        }
    }

    private fun renderMessage(listItem: ChatOutComingMessageItem) {
        with(binding) {
            textMessage.renderLinks(listItem.text, !listItem.isSelectMode)
        }
    }

    private fun renderTime(listItem: ChatOutComingMessageItem) {
        with(binding) {
            textTime.text = listItem.date.format(dateTimeFormatter)
        }
    }

    private fun renderStatus(listItem: ChatOutComingMessageItem) {
        // Delivery picks the icon, a clock until delivered and a check after; read state only
        // picks the tint, blue_main when read and c_light_gray otherwise. SRC_ATOP colors only the
        // icon's drawn pixels.
        val statusResId = if (listItem.isDelivered) R.drawable.ic_check_old else R.drawable.ic_clock
        val statusColorResId = if (listItem.isRead) R.color.blue_main else R.color.c_light_gray
        with(binding.imageStatus) {
            setImageResource(statusResId)
            setColorFilter(
                ContextCompat.getColor(itemView.context, statusColorResId),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun renderSelect(listItem: ChatOutComingMessageItem) {
        binding.imageSelect.isVisible = listItem.isSelected
    }
}
