package ru.zenrenix.www.core.data.network.ordermarket

/**
 * The markets list with the version it came with.
 */
data class OrderMarketsResponse(
    val version: Int = 0,
    val orderMarkets: List<OrderMarketResponse> = emptyList()
)
