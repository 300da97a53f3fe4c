package ru.zenrenix.www.order.orderlist.presentation

import ru.zenrenix.www.core.presentation.order.AuctionOrderCategoryParcelable
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

/**
 * Request keys for dialog results; each string must stay distinct so a result is routed to the one
 * dialog that asked for it.
 */
private const val ACCEPT_ORDER_DIALOG_REQUEST_CODE = "ACCEPT_ORDER_DIALOG_REQUEST_CODE"
private const val IN_QUEUE_ORDER_CONFIRM_DIALOG_REQUEST_CODE =
    "IN_QUEUE_ORDER_CONFIRM_DIALOG_REQUEST_CODE"
private const val IN_QUEUE_ORDER_DIALOG_REQUEST_CODE = "IN_QUEUE_ORDER_DIALOG_REQUEST_CODE"
private const val GET_ORDER_CONFIRM_DIALOG_REQUEST_CODE = "GET_ORDER_CONFIRM_DIALOG_REQUEST_CODE"
private const val GET_ORDER_DIALOG_REQUEST_CODE = "GET_ORDER_DIALOG_REQUEST_CODE"

/**
 * Maps every list category one to one onto its parcelable form; a parking category carries its
 * parkingId across.
 */
internal fun OrderListCategory.toOrderCategoryParcelable(): OrderCategoryParcelable {
    return when (this) {
        OrderListCategory.CategoryFree ->
            OrderCategoryParcelable.CategoryFreeParcelable

        OrderListCategory.CategoryFreePre ->
            OrderCategoryParcelable.CategoryFreePreParcelable

        OrderListCategory.CategoryMyQueue ->
            OrderCategoryParcelable.CategoryMyQueueParcelable

        OrderListCategory.CategoryMyPre ->
            OrderCategoryParcelable.CategoryMyPreParcelable

        is OrderListCategory.CategoryParking ->
            OrderCategoryParcelable.CategoryParkingParcelable(parkingId)
    }
}

/**
 * Only the free and parking categories have an auction form.
 */
internal fun OrderListCategory.toAuctionOrderCategoryParcelable(): AuctionOrderCategoryParcelable {
    return when (this) {
        OrderListCategory.CategoryFree ->
            AuctionOrderCategoryParcelable.CategoryFreeParcelable

        is OrderListCategory.CategoryParking ->
            AuctionOrderCategoryParcelable.CategoryParkingParcelable(parkingId)

        else -> {
            // Pre-order and my-queue categories reach here, so callers must check the category
            // before opening an auction order.
            throw IllegalStateException("Not supported category for auction order")
        }
    }
}
