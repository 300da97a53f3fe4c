/*
 * Delayed-accept timer state; seconds default to zero when only visibility is passed.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

data class OrderListDelayedAcceptTimerItem(
    val isVisible: Boolean,
    val requestAcceptedSeconds: Long = 0
)
