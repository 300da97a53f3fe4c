/*
 * One received news item: its id, header, local id and read flag.
 */
package ru.zenrenix.www.core.data.network.news

data class NewsResponse(
    val id: Int,
    val header: String,
    val localId: Int,
    val isRead: Boolean
)
