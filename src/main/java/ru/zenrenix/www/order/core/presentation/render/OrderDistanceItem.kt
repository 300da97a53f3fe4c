/*
 * Distance and time to an order's start address, with visibility and miles flags.
 */
package ru.zenrenix.www.order.core.presentation.render

data class OrderDistanceItem(
    val isVisible: Boolean = false,
    val isUsedMiles: Boolean = false,
    val distanceToStartAddress: Float = 0F,
    val timeToStartAddress: Int = 0
)
