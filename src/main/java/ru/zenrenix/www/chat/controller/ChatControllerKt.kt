@file:JvmName("ChatControllerKt")

package ru.zenrenix.www.chat.controller

import ru.zenrenix.www.core.data.network.chat.ChatResponseOpponent
import ru.zenrenix.www.core.presentation.notification.chat.NotificationChatOpponent

private const val OUT_COMING_MESSAGE_UUID_DIVIDER = "_"
/**
 * Joins two values with an underscore, for example "abc" and "7" become "abc_7".
 */
private const val OUT_COMING_MESSAGE_UUID_FORMAT = "%s$OUT_COMING_MESSAGE_UUID_DIVIDER%s"

/**
 * The opponent id is passed in separately because only the client and driver variants keep it; the
 * operator variant carries just a name.
 */
private fun ChatResponseOpponent.toNotificationChatOpponent(opponentId: Long): NotificationChatOpponent {
    return when (this) {
        is ChatResponseOpponent.Operator -> {
            NotificationChatOpponent.Operator(name = name)
        }

        is ChatResponseOpponent.Driver -> {
            NotificationChatOpponent.Driver(id = opponentId, name = name)
        }

        is ChatResponseOpponent.Client -> {
            NotificationChatOpponent.Client(id = opponentId, name = name, orderId = orderId)
        }
    }
}
