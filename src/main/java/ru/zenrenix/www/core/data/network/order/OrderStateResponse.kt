package ru.zenrenix.www.core.data.network.order

/**
 * Order state as the server sends it (one byte, the ordinal). The names match DBOrderStatus and
 * OrderStatus, which are converted from it by name.
 */
enum class OrderStateResponse {
    NEW,
    WAIT_ACCEPT,
    ACCEPTED,
    MOVE_TO_ADDRESS,
    AT_PLACE,
    CLIENT_NOT_OUT,
    CLIENT_INSIDE,
    CALCULATED,
    CANCELED,
    FINISHED,
    WAIT_REMOVING;

    companion object {
        fun valueOf(id: Int): OrderStateResponse = values().getOrNull(id) ?: NEW
    }
}
