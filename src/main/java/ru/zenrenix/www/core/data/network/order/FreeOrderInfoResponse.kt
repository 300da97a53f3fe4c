package ru.zenrenix.www.core.data.network.order

/**
 * Short info on an order of a free list, kept apart from the full order to tell new orders from
 * the ones the driver has already seen.
 */
data class FreeOrderInfoResponse(
    val orderId: Int,
    val isPreOrder: Boolean,
    val startAddressDate: java.time.LocalDateTime
)
