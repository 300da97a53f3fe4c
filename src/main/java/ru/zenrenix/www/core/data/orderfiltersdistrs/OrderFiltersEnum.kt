package ru.zenrenix.www.core.data.orderfiltersdistrs

/**
 * The content types of an order filter; the ordinal is the type id of the protocol.
 */
enum class OrderFiltersEnum {
    UNKNOWN,
    SOURCE_ZONES,
    DESTINATION_ZONES,
    PARKINGS,
    ORDER_DISTANCES,
    PRE_ORDERS,
    CITY_COUNTRY,
    MARKET_ORDER_CLASS;

    companion object {
        fun fromInt(type: Int): OrderFiltersEnum = values().getOrNull(type) ?: UNKNOWN

        fun isKnown(type: Int): Boolean = fromInt(type) != UNKNOWN
    }
}
