package ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter

import java.time.LocalDateTime

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * One row of the message hub; the fixed categories have fixed negative ids, a driver chat has the
 * driver id.
 */
data class CategoryMessageItem(
    override val id: Long,
    val kind: CategoryMessageKind,
    val name: String,
    val lastMessageText: String?,
    val lastMessageDate: LocalDateTime?,
    val notReadCount: Int
) : BaseListItem {
    override val typeId: Int = 0
}

enum class CategoryMessageKind {
    NEWS,
    SYSTEM,
    OPERATORS,
    DRIVERS,
    DRIVER
}
