package ru.zenrenix.www.core.data.database.entity

import java.time.LocalDateTime

/**
 * Row for one news item; text and date may be absent, and id 0 marks a row not yet stored.
 */
data class NewsEntity(
    val id: Long = 0,
    val title: String,
    val text: String?,
    val date: LocalDateTime?,
    val version: Int,
    val isImportant: Boolean,
    val isRead: Boolean,
    val remoteId: Int,
    val userId: Long
)
