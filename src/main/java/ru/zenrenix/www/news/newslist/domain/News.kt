/*
 * Immutable news entry, where text and date may be null.
 */
package ru.zenrenix.www.news.newslist.domain

import java.time.LocalDateTime

data class News(
    val id: Long,
    val title: String,
    val text: String?,
    val date: LocalDateTime?,
    val isImportant: Boolean,
    val isRead: Boolean)
