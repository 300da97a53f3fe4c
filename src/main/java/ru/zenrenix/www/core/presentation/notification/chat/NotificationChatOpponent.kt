/*
 * Chat sides as a sealed hierarchy. Every kind has a name, Driver adds an id, and Client adds an
 * id and an orderId.
 */
package ru.zenrenix.www.core.presentation.notification.chat

sealed class NotificationChatOpponent {

    abstract val name: String

    data class Operator(override val name: String) : NotificationChatOpponent()

    data class Driver(val id: Long, override val name: String) : NotificationChatOpponent()

    data class Client(val id: Long, override val name: String, val orderId: Int) : NotificationChatOpponent()
}
