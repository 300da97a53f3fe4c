/*
 * Parcelable chat-opponent kinds that can travel in a Bundle. Unlike NotificationChatOpponent,
 * they add a field-less Drivers object and have no shared name property.
 */
package ru.zenrenix.www.core.presentation.notification.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ParcelableChatOpponent : Parcelable {

    @Parcelize
    data class Operator(val name: String) : ParcelableChatOpponent()

    @Parcelize
    object Drivers : ParcelableChatOpponent()

    @Parcelize
    data class Driver(val id: Long, val name: String) : ParcelableChatOpponent()

    @Parcelize
    data class Client(val id: Long, val name: String, val orderId: Int) : ParcelableChatOpponent()
}
