package ru.zenrenix.www.core.data.network.auction

/**
 * By the status byte of UNI_EXTRA_AUCTION_ORDER_INFO; a byte past the list is UNKNOWN.
 */
enum class AuctionOrderStatus {
    DRIVER_ASSIGNED,
    ANOTHER_DRIVER_ASSIGNED,
    ANOTHER_ORDER_ASSIGNED,
    DRIVER_TIMEOUT_IS_OVER,
    DRIVER_REFUSE,
    DRIVER_IS_OFFLINE,
    ORDER_IS_CANCELLED,
    ORDER_SUM_CHANGED,
    UNKNOWN;

    /** The auction of the order is over for this driver. */
    val isClosed: Boolean
        get() = this != ORDER_SUM_CHANGED && this != UNKNOWN

    /** The order went to nobody or to someone else, so an offer of this driver is no longer awaited. */
    val isCancelled: Boolean
        get() = isClosed && this != DRIVER_ASSIGNED

    fun orderWasCancelled(): Boolean = this == ORDER_IS_CANCELLED
}
