/*
 * These are the same categories as OrderCategoryParcelable without CategoryCurrentParcelable: four
 * field-less objects and a parking category with an Int parkingId.
 */
package ru.zenrenix.www.core.presentation.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OrderListCategoryParcelable : Parcelable {

    @Parcelize
    object CategoryFreeParcelable : OrderListCategoryParcelable()

    @Parcelize
    object CategoryFreePreParcelable : OrderListCategoryParcelable()

    @Parcelize
    object CategoryMyPreParcelable : OrderListCategoryParcelable()

    @Parcelize
    object CategoryMyQueueParcelable : OrderListCategoryParcelable()

    @Parcelize
    data class CategoryParkingParcelable(val parkingId: Int) : OrderListCategoryParcelable()
}
