/*
 * A system message as the list shows it; date is the time it was received.
 */
package ru.zenrenix.www.systemmessage.messagelist.domain

import java.time.LocalDateTime

data class SystemMessage(
    val id: Long,
    val text: String,
    val date: LocalDateTime,
    val isRead: Boolean
)
