package ru.zenrenix.www.core.data.network.ordertariff

/**
 * The type byte of a market tariff parameter; unknown bytes become UNKNOWN.
 */
enum class MarketTariffParamTypeResponse {
    UNKNOWN,
    INTEGER,
    FLOAT,
    STRING,
    BOOLEAN;

    companion object {
        fun valueOf(type: Byte): MarketTariffParamTypeResponse = values().getOrNull(type.toInt()) ?: UNKNOWN
    }
}
