/*
 * Plain class for one market tariff with hand-written equality, since a ByteArray field would
 * compare by reference in a generated equals.
 */
package ru.zenrenix.www.core.data.network.ordertariff

/**
 * A market tariff of the MARKET_TARIFFS packet; data is the tariff script decoded from Base64.
 */
class MarketTariffResponse(
    val tariffId: Int = 0,
    val marketId: Int = 0,
    val name: String = "",
    val flags: Int = 0,
    val data: ByteArray = byteArrayOf(),
    val parameters: List<MarketTariffParamResponse> = emptyList(),
    val cities: List<MarketTariffCityResponse> = emptyList()
) {
    /**
     * Compares data by content and every other field directly.
     */
    override fun equals(other: Any?): Boolean =
        other is MarketTariffResponse && tariffId == other.tariffId && marketId == other.marketId &&
            name == other.name && flags == other.flags && data.contentEquals(other.data) &&
            parameters == other.parameters && cities == other.cities

    /**
     * Uses only fields that equals also checks, so equal tariffs always share a hash.
     */
    override fun hashCode(): Int = (tariffId * 31 + marketId) * 31 + data.contentHashCode()
}
