/*
 * List model for one system message; typeId is always the SYSTEM ordinal, so every such item
 * reports one view type.
 */
package ru.zenrenix.www.systemmessage.messagelist.presentation.adapter

import java.time.LocalDateTime

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class SystemMessageItem(
    override val id: Long,
    val text: String,
    val date: LocalDateTime
) : BaseListItem {
    override val typeId: Int = SystemMessageItemType.SYSTEM.ordinal
}
