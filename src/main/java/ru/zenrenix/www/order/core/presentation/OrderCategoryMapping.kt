/*
 * Converts order categories between forms: one function turns the shared OrderCategoryParcelable
 * into the domain OrderCategory, the other turns OrderCategory into the order-info
 * OrderInfoCategoryParcelable.
 */
package ru.zenrenix.www.order.core.presentation

import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoCategoryParcelable

/**
 * The when has no else branch, so a new subtype on either side stops this from compiling until a
 * branch is added; only the parking case carries data, its parkingId.
 */
fun OrderCategoryParcelable.toOrderCategory(): OrderCategory = when (this) {
    is OrderCategoryParcelable.CategoryParkingParcelable -> OrderCategory.CategoryParking(parkingId)
    OrderCategoryParcelable.CategoryCurrentParcelable -> OrderCategory.CategoryCurrent
    OrderCategoryParcelable.CategoryFreeParcelable -> OrderCategory.CategoryFree
    OrderCategoryParcelable.CategoryFreePreParcelable -> OrderCategory.CategoryFreePre
    OrderCategoryParcelable.CategoryMyPreParcelable -> OrderCategory.CategoryMyPre
    OrderCategoryParcelable.CategoryMyQueueParcelable -> OrderCategory.CategoryMyQueue
}

/**
 * This is the reverse-direction counterpart of the mapping above, and parkingId is passed through
 * unchanged.
 */
fun OrderCategory.toOrderInfoCategoryParcelable(): OrderInfoCategoryParcelable =
    when (this) {
        is OrderCategory.CategoryParking -> OrderInfoCategoryParcelable.CategoryParkingParcelable(parkingId)
        OrderCategory.CategoryCurrent -> OrderInfoCategoryParcelable.CategoryCurrentParcelable
        OrderCategory.CategoryFree -> OrderInfoCategoryParcelable.CategoryFreeParcelable
        OrderCategory.CategoryFreePre -> OrderInfoCategoryParcelable.CategoryFreePreParcelable
        OrderCategory.CategoryMyQueue -> OrderInfoCategoryParcelable.CategoryMyQueueParcelable
        OrderCategory.CategoryMyPre -> OrderInfoCategoryParcelable.CategoryMyPreParcelable
    }
