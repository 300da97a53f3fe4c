package ru.zenrenix.www.core.data.network.ordertariff

/**
 * A tariff id and the hash of its current text; a changed hash means the tariff must be asked again.
 */
data class TariffVersionResponse(val id: Int, val hash: Int)
