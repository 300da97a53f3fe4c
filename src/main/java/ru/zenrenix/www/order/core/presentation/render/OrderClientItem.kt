/*
 * Holds render state for an order's client block: names, type, rating, comment, phone and chat
 * flags. Each default is empty, zero, false or null.
 */
package ru.zenrenix.www.order.core.presentation.render

import ru.zenrenix.www.order.core.domain.OrderClientType

data class OrderClientItem(
    val isEnabled: Boolean = false,
    val clientName: String = "",
    val customerName: String = "",
    val passengerName: String = "",
    val clientType: OrderClientType? = null,
    val clientRating: Float = 0F,
    val isPhoneEnabled: Boolean = false,
    val clientComment: String = "",
    val isButtonChatVisible: Boolean = false,
    val unreadMessagesCount: Long = 0L,
    val orderId: Int = 0
)
