package ru.zenrenix.www.core.data.network.ordermarket

import ru.zenrenix.www.core.data.network.order.OrderMarketTypeResponse

/**
 * An order market (aggregator) of the MARKETS packet.
 */
data class OrderMarketResponse(
    val id: Int,
    val name: String,
    val type: OrderMarketTypeResponse
)
