/*
 * Route distance and duration, each with its own enable flag, plus finish-address and miles flags.
 */
package ru.zenrenix.www.order.core.presentation.render

data class OrderDistanceWayItem(
    val isUsedMiles: Boolean = false,
    val isFinishAddressEnabled: Boolean = false,
    val isDistanceWayEnabled: Boolean = false,
    val isDistanceWayTimeEnabled: Boolean = false,
    val distanceWay: Float = 0F,
    val distanceWayTime: Int = 0
)
