/*
 * Holds only whether the order list progress indicator is shown.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

data class OrderListProgressItem(
    val isVisible: Boolean
)
