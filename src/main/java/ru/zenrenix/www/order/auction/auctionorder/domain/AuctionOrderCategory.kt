package ru.zenrenix.www.order.auction.auctionorder.domain

/**
 * Where the auction order was opened from: the incoming auction offer, the free orders list or a
 * parking's orders list.
 */
sealed class AuctionOrderCategory {
    object CategoryAuction : AuctionOrderCategory()
    object CategoryFree : AuctionOrderCategory()
    data class CategoryParking(val parkingId: Int) : AuctionOrderCategory()

    /** The server offered this order to the driver, it was not picked from a list. */
    val isIncomingAuction: Boolean
        get() = this == CategoryAuction
}
