/*
 * Maps a numeric channel id, 0 to 5, to a constant.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderMarketChanelResponse(val id: Int) {
    UNKNOWN(0),
    YANDEX(1),
    OEC(2),
    RBT(3),
    UP_UP(4),
    _1331(5);

    companion object {
        fun valueOf(id: Int): OrderMarketChanelResponse {
            // Unknown ids, such as 6, give UNKNOWN.
            return values().find { it.id == id } ?: UNKNOWN
        }
    }
}
