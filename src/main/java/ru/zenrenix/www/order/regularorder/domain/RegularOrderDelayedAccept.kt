/*
 * Pairs the time the first accept request was accepted with whether the driver sent one.
 */
package ru.zenrenix.www.order.regularorder.domain

import java.time.LocalDateTime

data class RegularOrderDelayedAccept(
        val firstRequestAcceptedTime: LocalDateTime,
        val driverSentOrderAcceptRequest: Boolean
)
