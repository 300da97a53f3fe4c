/*
 * Maps a network system message to a new unread database row.
 */
package ru.zenrenix.www.systemmessage.controller

import java.time.LocalDateTime

import ru.zenrenix.www.core.data.database.entity.systemmessage.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageResponse

/**
 * receiveDate is the device's local time at conversion, not a server time; remoteId keeps the
 * server's message id.
 */
internal fun SystemMessageResponse.toSystemIncomingMessageEntity(userId: Long) =
    SystemIncomingMessageEntity(
        receiveDate = LocalDateTime.now(),
        text = text,
        isRead = false,
        remoteId = id,
        userId = userId
    )
