package ru.zenrenix.www.order.core.domain

/**
 * Биржа заказов.
 */
data class OrderMarket(val id: Int, val name: String, val type: OrderMarketType, val isUseMarketConnect: Boolean)
