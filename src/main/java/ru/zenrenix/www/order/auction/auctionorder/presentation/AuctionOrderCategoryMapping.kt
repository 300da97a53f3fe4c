/*
 * Converts the order category parcelable from fragment arguments into the domain category and into
 * the order info parcelable. Both whens list every parcelable case without an else, so a new case
 * must be added to each, and parkingId is carried over unchanged.
 */
package ru.zenrenix.www.order.auction.auctionorder.presentation

import ru.zenrenix.www.core.presentation.order.AuctionOrderCategoryParcelable
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderCategory
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoCategoryParcelable

/**
 * Used by the presentation module to build the AuctionOrderCategory injected into the repository
 * and the model.
 */
fun AuctionOrderCategoryParcelable.toAuctionOrderCategory(): AuctionOrderCategory = when (this) {
    AuctionOrderCategoryParcelable.CategoryAuctionParcelable -> AuctionOrderCategory.CategoryAuction
    AuctionOrderCategoryParcelable.CategoryFreeParcelable -> AuctionOrderCategory.CategoryFree
    is AuctionOrderCategoryParcelable.CategoryParkingParcelable -> AuctionOrderCategory.CategoryParking(parkingId)
}

/**
 * Same three cases as above, but the target is the order info screen's parcelable type.
 */
fun AuctionOrderCategoryParcelable.toOrderInfoCategoryParcelable(): OrderInfoCategoryParcelable = when (this) {
    AuctionOrderCategoryParcelable.CategoryAuctionParcelable -> OrderInfoCategoryParcelable.CategoryAuctionParcelable
    AuctionOrderCategoryParcelable.CategoryFreeParcelable -> OrderInfoCategoryParcelable.CategoryFreeParcelable
    is AuctionOrderCategoryParcelable.CategoryParkingParcelable -> OrderInfoCategoryParcelable.CategoryParkingParcelable(parkingId)
}
