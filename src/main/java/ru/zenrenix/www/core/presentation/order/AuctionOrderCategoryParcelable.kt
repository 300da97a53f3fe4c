/*
 * Parcelable auction-list categories: two field-less objects and a parking category keyed by an
 * Int parkingId, so the choice can travel in a Bundle.
 */
package ru.zenrenix.www.core.presentation.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AuctionOrderCategoryParcelable : Parcelable {

    @Parcelize
    object CategoryAuctionParcelable : AuctionOrderCategoryParcelable()

    @Parcelize
    object CategoryFreeParcelable : AuctionOrderCategoryParcelable()

    @Parcelize
    data class CategoryParkingParcelable(val parkingId: Int) : AuctionOrderCategoryParcelable()
}
