/*
 * Binds a SystemMessageItem to its row view: the text goes through renderLinks and the timestamp
 * shows only hours and minutes. The binding and formatter are built once per holder and reused on
 * each bind.
 */
package ru.zenrenix.www.systemmessage.messagelist.presentation.adapter

import android.view.View

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.systemmessage.databinding.ItemSystemMessageBinding

class SystemMessageViewHolder(itemView: View) : BaseViewHolder<SystemMessageItem>(itemView) {
    /**
     * 24-hour clock, e.g. 14:05; the date part is dropped.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    private val binding = ItemSystemMessageBinding.bind(itemView)

    override fun bind(listItem: SystemMessageItem) {
        with(binding) {
            textMessage.renderLinks(listItem.text)
            textTime.text = listItem.date.format(dateTimeFormatter)
        }
    }
}
