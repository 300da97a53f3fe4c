/*
 * Holds an immutable snapshot of order data: the current parking id, subscribed and parking order
 * lists, the current order, and free order and pre-order info.
 */
package ru.zenrenix.www.core.data.network.order

/**
 * Every field has a default, so OrderNetworkState() is an empty state with parking id 0 and the
 * PARKING_ORDERS change type.
 */
internal data class OrderNetworkState(
    val currentParkingId: Int = 0,
    val subscribeOrderList: List<OrderResponse> = emptyList(),
    val parkingOrderList: List<OrderResponse> = emptyList(),
    val isUsedParkingOrderList: Boolean = false,
    val orderChangeType: OrderChangeType = OrderChangeType.PARKING_ORDERS,
    val currentOrder: OrderResponse = OrderResponse(),
    val getOrderById: Map<Int, Set<Int>> = emptyMap(),
    val freeOrdersInfo: List<FreeOrderInfoResponse> = emptyList(),
    val freePreOrdersInfo: List<FreeOrderInfoResponse> = emptyList(),
    val parkOrdersInfo: Map<Int, List<FreeOrderInfoResponse>> = emptyMap()
)
