package ru.zenrenix.www.order.markettariffinfo.domain

/**
 * A market tariff as the order has it: the tariff's name and its parameters with the order's
 * values.
 */
data class MarketTariffInfo(
    val name: String = "",
    val params: List<MarketTariffInfoParam> = emptyList()
)

data class MarketTariffInfoParam(
    val description: String,
    val value: String,
    val isBoolean: Boolean
)
