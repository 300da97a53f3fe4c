package ru.zenrenix.www.core.data.network.ordertariff

/**
 * The tariff versions of one order market (aggregator).
 */
data class TariffMarketResponse(val marketId: Int, val tariffVersions: List<MarketTariffVersionResponse>)
