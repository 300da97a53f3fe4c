/*
 * Wraps the per-market tariff version lists, empty by default.
 */
package ru.zenrenix.www.core.data.network.ordertariff

data class MarketTariffVersionsResponse(val markets: List<TariffMarketResponse> = emptyList())
