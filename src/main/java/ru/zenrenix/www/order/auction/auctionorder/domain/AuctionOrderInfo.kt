package ru.zenrenix.www.order.auction.auctionorder.domain

/**
 * The auction of one order as the server reports it; driverTimeout is in seconds, 0 when the
 * driver has no time limit.
 */
data class AuctionOrderInfo(
    val orderId: Int = 0,
    val orderCost: Float = 0f,
    val clientOrderCost: Float = 0f,
    val driverTimeout: Long = 0L,
    val driverIsTrading: Boolean = false,
    val driverAssignedToOrder: Boolean = false,
    val wasAssignedToDriver: Boolean = false
)
