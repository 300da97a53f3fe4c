/*
 * Order number render state; disabled with id zero by default.
 */
package ru.zenrenix.www.order.core.presentation.render

data class OrderIdItem(
    val isEnabled: Boolean = false,
    val orderId: Int = 0
)
