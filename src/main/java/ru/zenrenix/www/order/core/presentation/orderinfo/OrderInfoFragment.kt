package ru.zenrenix.www.order.core.presentation.orderinfo

import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory

// Categories without a parcelable counterpart map to null
internal fun OrderInfoCategory.toOrderCategoryParcelable(): OrderCategoryParcelable? =
    if (this == OrderInfoCategory.CategoryCurrent) {
        // Auction has no branch, so it is among the categories that map to null.
        OrderCategoryParcelable.CategoryCurrentParcelable
    } else if (this == OrderInfoCategory.CategoryFree) {
        OrderCategoryParcelable.CategoryFreeParcelable
    } else if (this == OrderInfoCategory.CategoryFreePre) {
        OrderCategoryParcelable.CategoryFreePreParcelable
    } else if (this == OrderInfoCategory.CategoryMyPre) {
        OrderCategoryParcelable.CategoryMyPreParcelable
    } else if (this == OrderInfoCategory.CategoryMyQueue) {
        OrderCategoryParcelable.CategoryMyQueueParcelable
    } else if (this is OrderInfoCategory.CategoryParking) {
        // parkingId is carried over unchanged; this is the only branch that builds a new instance.
        OrderCategoryParcelable.CategoryParkingParcelable(parkingId)
    } else {
        null
    }
