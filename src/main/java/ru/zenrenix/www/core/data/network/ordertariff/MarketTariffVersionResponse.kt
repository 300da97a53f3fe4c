/*
 * A market tariff id with its Int hash, listed per market.
 */
package ru.zenrenix.www.core.data.network.ordertariff

data class MarketTariffVersionResponse(val id: Int, val hash: Int)
