/*
 * Screen state that starts with no news and progress shown until the first list arrives.
 */
package ru.zenrenix.www.news.newslist.domain

data class NewsState(val news: List<News> = emptyList(),
                     val isNewsEmpty: Boolean = false,
                     val isInProgress: Boolean = true)
