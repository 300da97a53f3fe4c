package ru.zenrenix.www.news.newsdetail.domain

import ru.zenrenix.www.news.newslist.domain.News

/**
 * In progress until the news text is stored.
 */
data class NewsDetailState(
    val news: News? = null,
    val isInProgress: Boolean = true
)
