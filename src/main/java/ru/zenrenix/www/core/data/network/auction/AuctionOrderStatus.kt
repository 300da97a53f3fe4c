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
    UNKNOWN
}
