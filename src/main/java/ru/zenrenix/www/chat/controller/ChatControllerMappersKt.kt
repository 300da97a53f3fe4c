/*
 * Maps chat network responses to the database entities and the notification message that
 * ChatController stores and shows.
 */
@file:JvmName("ChatControllerMappersKt")

package ru.zenrenix.www.chat.controller

import java.time.LocalDateTime

import ru.zenrenix.www.core.data.database.entity.chat.ClientIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatResponseOpponent
import ru.zenrenix.www.core.presentation.notification.chat.NotificationChatMessage
import ru.zenrenix.www.core.presentation.notification.chat.NotificationChatOpponent

fun ChatMessageResponse.toOperatorIncomingMessageEntity(
    userId: Long,
    operatorId: Long
): OperatorIncomingMessageEntity {
    // Live messages are stamped with the device's current time when mapped, not a server time,
    // start unread, and keep the server message id as remoteId.
    return OperatorIncomingMessageEntity(
        receiveDate = LocalDateTime.now(),
        text = text,
        isRead = false,
        remoteId = id,
        operatorId = operatorId,
        userId = userId
    )
}

fun ChatMessageResponse.toDriverIncomingMessageEntity(
    userId: Long,
    driverId: Long
): DriverIncomingMessageEntity {
    return DriverIncomingMessageEntity(
        receiveDate = LocalDateTime.now(),
        text = text,
        isRead = false,
        remoteId = id,
        driverId = driverId,
        userId = userId
    )
}

fun ChatMessageResponse.toClientIncomingMessageEntity(
    userId: Long,
    clientId: Long
): ClientIncomingMessageEntity {
    return ClientIncomingMessageEntity(
        receiveDate = LocalDateTime.now(),
        text = text,
        isRead = false,
        orderId = (opponent as ChatResponseOpponent.Client).orderId.toLong(),
        remoteId = id,
        clientId = clientId,
        userId = userId
    )
}

fun ChatMessageResponse.toNotificationChatMessage(
    text: String,
    opponent: NotificationChatOpponent
): NotificationChatMessage {
    // The id comes from the response, while the text comes from the parameter, not from the
    // response.
    return NotificationChatMessage(
        id = id,
        text = text,
        opponent = opponent
    )
}

fun ChatClientHistoryMessageResponse.toClientIncomingMessageEntity(
    userId: Long,
    clientId: Long,
    orderId: Long
): ClientIncomingMessageEntity {
    // History rows keep the server date and are stored as already read; the order id comes from
    // the parameter, not from the message.
    return ClientIncomingMessageEntity(
        receiveDate = date,
        text = text,
        isRead = true,
        orderId = orderId,
        remoteId = code,
        clientId = clientId,
        userId = userId
    )
}

fun ChatClientHistoryMessageResponse.toClientOutComingMessageEntity(
    userId: Long,
    clientId: Long,
    orderId: Long
): ClientOutComingMessageEntity {
    // Stored as delivered, so observeOutComingMessages filters these rows out and they are never
    // sent again.
    return ClientOutComingMessageEntity(
        sendDate = date,
        text = text,
        isDelivered = true,
        isRead = true,
        orderId = orderId,
        remoteId = code,
        clientId = clientId,
        userId = userId
    )
}
