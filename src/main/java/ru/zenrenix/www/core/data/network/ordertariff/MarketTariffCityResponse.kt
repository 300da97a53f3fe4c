package ru.zenrenix.www.core.data.network.ordertariff

import ru.zenrenix.www.core.domain.location.LatLng

/**
 * A city where a market tariff applies, with its border.
 */
data class MarketTariffCityResponse(val id: Int, val name: String, val points: List<LatLng>)
