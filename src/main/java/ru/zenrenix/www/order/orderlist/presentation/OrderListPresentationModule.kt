package ru.zenrenix.www.order.orderlist.presentation

import ru.zenrenix.www.core.presentation.order.OrderListCategoryParcelable
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

/**
 * Inverse of the category mapping in OrderListFragment.kt; the parkingId passes through unchanged.
 */
internal fun OrderListCategoryParcelable.toOrderListCategory(): OrderListCategory {
    return when (this) {
        OrderListCategoryParcelable.CategoryFreeParcelable ->
            OrderListCategory.CategoryFree

        OrderListCategoryParcelable.CategoryFreePreParcelable ->
            OrderListCategory.CategoryFreePre

        OrderListCategoryParcelable.CategoryMyPreParcelable ->
            OrderListCategory.CategoryMyPre

        OrderListCategoryParcelable.CategoryMyQueueParcelable ->
            OrderListCategory.CategoryMyQueue

        is OrderListCategoryParcelable.CategoryParkingParcelable ->
            OrderListCategory.CategoryParking(parkingId)
    }
}
