package ru.zenrenix.www.core.data.network.news

/**
 * lastReceivedNewsId 0 stands for "no list received yet".
 */
data class NewsListResponse(
    val lastReceivedNewsId: Int = 0,
    val newsItems: List<NewsResponse> = emptyList()
)
