/*
 * Helpers and constants shared by order network code: an id lookup into an Optional, plus fixed
 * integer codes.
 */
package ru.zenrenix.www.core.data.network.order

import java.util.Optional

internal fun List<OrderResponse>.toOptionalOrderResponse(orderId: Int): Optional<OrderResponse> {
    // No match or an empty list gives Optional.empty(); with duplicate ids the first one wins.
    return firstOrNull { it.orderId == orderId }
            ?.let { Optional.of(it) } ?: Optional.empty()
}

internal const val FREE_ORDERS = -1
internal const val FREE_PRE_ORDERS = -2
internal const val MY_PRE_ORDERS = -3
internal const val MY_QUEUE_ORDERS = -4
internal const val FREE_ORDERS_BY_ID = -5

internal const val ACTION_TIME_OUT = 15L

internal const val COMBINE_ORDER_AT_PLACE = 0
internal const val COMBINE_ORDER_CLIENT_NOT_OUT = 1
internal const val COMBINE_ORDER_CLIENT_INSIDE = 2
internal const val COMBINE_ORDER_FINISH_SUCCESS = 3
