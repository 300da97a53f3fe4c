package ru.zenrenix.www.core.data.network.news

import java.time.LocalDateTime

/**
 * id 0 stands for "no detail received yet".
 */
data class NewsDetailResponse(
    val id: Int = 0,
    val header: String = "",
    val body: String = "",
    val dateOfNews: LocalDateTime = LocalDateTime.MIN,
    val localId: Int = 0,
    val isRead: Boolean = false
)
