package ru.zenrenix.www.order.combineorder.domain

import java.time.LocalDateTime

/**
 * When the driver first asked to take the combined order, and whether that request was sent.
 */
data class CombineOrderDelayedAccept(
    val firstRequestAcceptedTime: LocalDateTime,
    val driverSentOrderAcceptRequest: Boolean
)
