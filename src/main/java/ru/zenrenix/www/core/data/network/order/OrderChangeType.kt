package ru.zenrenix.www.core.data.network.order

/**
 * The order list a change of subscribed orders belongs to, by its wire id.
 */
enum class OrderChangeType(val id: Int) {
    PARKING_ORDERS(0),
    FREE_ORDERS(1),
    FREE_PRE_ORDERS(2),
    MY_QUEUE_ORDERS(3),
    MY_PRE_ORDERS(4),
    ORDERS_BY_ID(5);

    companion object {
        fun getById(id: Int): OrderChangeType = values().find { it.id == id } ?: PARKING_ORDERS
    }
}
