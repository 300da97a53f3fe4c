/*
 * Carries tariff text, a separate market tariff text, and auction and market flags; every field
 * has a default.
 */
package ru.zenrenix.www.order.core.presentation.render

data class OrderTariffItem(
    val isVisible: Boolean = false,
    val tariff: String = "",
    val marketTariff: String = "",
    val isAuctionOrder: Boolean = false,
    val isMarketOrder: Boolean = false
)
