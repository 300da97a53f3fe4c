/*
 * One typed market tariff parameter; value stays a String whatever type says.
 */
package ru.zenrenix.www.core.data.network.ordertariff

data class MarketTariffParamResponse(
    val code: String,
    val response: String,
    val type: MarketTariffParamTypeResponse,
    val value: String
)
