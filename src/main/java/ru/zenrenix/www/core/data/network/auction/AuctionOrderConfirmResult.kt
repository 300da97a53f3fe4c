package ru.zenrenix.www.core.data.network.auction

/**
 * By the result byte of UNI_EXTRA_AUCTION_ORDER_CONFIRM.
 */
enum class AuctionOrderConfirmResult {
    SUCCESS,
    ORDER_NOT_FOUND
}
