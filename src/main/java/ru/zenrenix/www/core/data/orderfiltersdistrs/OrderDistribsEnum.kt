package ru.zenrenix.www.core.data.orderfiltersdistrs

/**
 * The content types of an order distribution; the ordinal is the type id of the protocol.
 */
enum class OrderDistribsEnum {
    UNKNOWN,
    SOURCE_ADDRESS_RADIUS,
    SOURCE_TIME_LIMIT,
    SOURCE_ZONES,
    PARKINGS;

    companion object {
        fun fromInt(type: Int): OrderDistribsEnum = values().getOrNull(type) ?: UNKNOWN

        fun isKnown(type: Int): Boolean = fromInt(type) != UNKNOWN
    }
}
