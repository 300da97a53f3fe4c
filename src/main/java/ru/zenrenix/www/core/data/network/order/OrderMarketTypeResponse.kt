/*
 * Maps a numeric market type id to a constant.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderMarketTypeResponse(val id: Int) {
    UNKNOWN(0),
    YANDEX(2),
    OEC(3);

    companion object {
        fun valueOf(id: Int): OrderMarketTypeResponse {
            // Ids skip 1, so 1 gives UNKNOWN.
            return values().find { it.id == id } ?: UNKNOWN
        }
    }
}
