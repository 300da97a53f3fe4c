package ru.zenrenix.www.order.auction.auctionorder.domain

/**
 * Limits of the cost a driver may offer (0 means no limit) and the step of the +/- buttons.
 */
data class AuctionSettings(
    val minValue: Float = 0f,
    val maxValue: Float = 0f,
    val incrementValue: Float = 0f
)
