package ru.zenrenix.www.chat.chatlist.presentation.adapter

import java.time.LocalDate

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * A day header above the messages of that day; the id is the epoch day.
 */
data class ChatMessageDateItem(
    val date: LocalDate
) : BaseListItem {
    override val id: Long = date.toEpochDay()
    override val typeId = ChatMessageItemType.DATE.ordinal
}
