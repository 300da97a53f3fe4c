/*
 * Converts a domain News into the adapter's NewsItem, copying every field unchanged.
 */
package ru.zenrenix.www.news.newslist.presentation

import ru.zenrenix.www.news.newslist.domain.News
import ru.zenrenix.www.news.newslist.presentation.adapter.NewsItem

fun News.toNewsItem(): NewsItem {
    return NewsItem(
        id = id,
        title = title,
        text = text,
        date = date,
        isImportant = isImportant,
        isRead = isRead)
}
