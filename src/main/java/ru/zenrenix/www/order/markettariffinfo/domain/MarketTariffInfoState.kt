/*
 * Screen state: the tariff shown, empty until the repository emits.
 */
package ru.zenrenix.www.order.markettariffinfo.domain

data class MarketTariffInfoState(
    val tariff: MarketTariffInfo = MarketTariffInfo()
)
