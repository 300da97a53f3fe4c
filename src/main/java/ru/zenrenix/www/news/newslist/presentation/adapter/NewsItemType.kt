/*
 * Lists the kinds of rows in the news list; each entry's ordinal serves as a type id.
 */
package ru.zenrenix.www.news.newslist.presentation.adapter

enum class NewsItemType {
    NEWS
}
