package ru.zenrenix.www.core.data.network.auction

/**
 * The order put up for auction (UNI_EXTRA_AUCTION_ORDER).
 */
data class AuctionOrderResponse(
    val orderId: Int = 0
)
