package ru.zenrenix.www.core.data.network.auction

import java.time.LocalDateTime

/**
 * The auction of one order (UNI_EXTRA_AUCTION_ORDER_INFO): the client's cost, the auction's times,
 * whether the driver is confirmed, and how it stands. orderId 0 means no auction.
 */
data class AuctionOrderInfoResponse(
    val orderId: Int = 0,
    val cost: Float = 0f,
    val shiftTimeStart: LocalDateTime = LocalDateTime.MIN,
    val token: LocalDateTime = LocalDateTime.MIN,
    val auctionEndTime: LocalDateTime = LocalDateTime.MIN,
    val endGetAccess: LocalDateTime = LocalDateTime.MIN,
    val isConfirm: Boolean = false,
    val state: Int = 0,
    val pledgeValue: Float = 0f,
    val status: AuctionOrderStatus = AuctionOrderStatus.UNKNOWN
)
