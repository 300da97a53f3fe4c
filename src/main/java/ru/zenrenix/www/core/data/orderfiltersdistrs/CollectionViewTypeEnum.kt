/*
 * Picks how a filter or distribution item is edited from its numeric type, going through the
 * matching enum's fromInt.
 */
package ru.zenrenix.www.core.data.orderfiltersdistrs

/**
 * How a filter or distribution item is edited: a switch, one value of a list, or several values.
 */
enum class CollectionViewTypeEnum {
    SWITCH,
    SELECT,
    MULTI_SELECT;

    companion object {
        /**
         * Source zones, destination zones and parkings get MULTI_SELECT; distances, city-country
         * and market order class get SELECT; any other filter type, including whatever fromInt
         * returns for an unknown id, gets SWITCH.
         */
        fun fromOrderFiltersType(type: Int): CollectionViewTypeEnum = when (OrderFiltersEnum.fromInt(type)) {
            OrderFiltersEnum.SOURCE_ZONES,
            OrderFiltersEnum.DESTINATION_ZONES,
            OrderFiltersEnum.PARKINGS -> MULTI_SELECT
            OrderFiltersEnum.ORDER_DISTANCES,
            OrderFiltersEnum.CITY_COUNTRY,
            OrderFiltersEnum.MARKET_ORDER_CLASS -> SELECT
            else -> SWITCH
        }

        /**
         * Example: type 1 (SOURCE_ADDRESS_RADIUS) gives SELECT, 3 or 4 give MULTI_SELECT, and 0 or
         * an out-of-range 7 become UNKNOWN and give SWITCH.
         */
        fun fromOrderDistribType(type: Int): CollectionViewTypeEnum = when (OrderDistribsEnum.fromInt(type)) {
            OrderDistribsEnum.SOURCE_ZONES,
            OrderDistribsEnum.PARKINGS -> MULTI_SELECT
            OrderDistribsEnum.SOURCE_ADDRESS_RADIUS,
            OrderDistribsEnum.SOURCE_TIME_LIMIT -> SELECT
            else -> SWITCH
        }
    }
}
