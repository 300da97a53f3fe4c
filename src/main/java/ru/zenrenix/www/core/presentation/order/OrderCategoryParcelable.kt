/*
 * Parcelable order categories: five field-less objects and a parking category with an Int
 * parkingId. This is the only one of the three category hierarchies here with
 * CategoryCurrentParcelable.
 */
package ru.zenrenix.www.core.presentation.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OrderCategoryParcelable : Parcelable {

    @Parcelize
    object CategoryCurrentParcelable : OrderCategoryParcelable()

    @Parcelize
    object CategoryFreeParcelable : OrderCategoryParcelable()

    @Parcelize
    object CategoryFreePreParcelable : OrderCategoryParcelable()

    @Parcelize
    object CategoryMyPreParcelable : OrderCategoryParcelable()

    @Parcelize
    object CategoryMyQueueParcelable : OrderCategoryParcelable()

    @Parcelize
    data class CategoryParkingParcelable(val parkingId: Int) : OrderCategoryParcelable()
}
