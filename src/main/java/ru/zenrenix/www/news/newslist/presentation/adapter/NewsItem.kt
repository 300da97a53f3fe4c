/*
 * Holds the fields one news row displays and reports the NEWS entry's enum position as its list
 * type id.
 */
package ru.zenrenix.www.news.newslist.presentation.adapter

import java.time.LocalDateTime

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class NewsItem(
    override val id: Long,
    val title: String,
    val text: String?,
    val date: LocalDateTime?,
    val isImportant: Boolean,
    val isRead: Boolean,
) : BaseListItem {
    override val typeId: Int
        get() = NewsItemType.NEWS.ordinal
}
