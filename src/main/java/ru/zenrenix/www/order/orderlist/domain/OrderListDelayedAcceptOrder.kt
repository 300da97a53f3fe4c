package ru.zenrenix.www.order.orderlist.domain

import java.time.LocalDateTime

/**
 * An order the driver asked for while the dispatcher chooses the best driver.
 */
data class OrderListDelayedAcceptOrder(
    val orderId: Int,
    val firstRequestAcceptedTime: LocalDateTime,
    val driverSentOrderAcceptRequest: Boolean
)
