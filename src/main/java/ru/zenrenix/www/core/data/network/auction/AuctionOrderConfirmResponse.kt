package ru.zenrenix.www.core.data.network.auction

import java.util.Optional

/**
 * The server's answer to confirming an auction order with a cost.
 */
data class AuctionOrderConfirmResponse(
    val orderId: Int = 0,
    val result: Optional<AuctionOrderConfirmResult> = Optional.empty()
)
