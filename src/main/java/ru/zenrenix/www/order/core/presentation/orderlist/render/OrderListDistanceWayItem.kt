/*
 * Distance row state; every field, including isUsedMiles, must be passed explicitly.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

data class OrderListDistanceWayItem(
    val isVisible: Boolean,
    val isUsedMiles: Boolean,
    val distanceWay: Float,
    val distanceWayTime: Int
)
