/*
 * Card background state; both fields default, so an empty constructor gives null category and
 * false.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

data class OrderListCardBackgroundItem(
    val orderCategory: OrderListCategory? = null,
    val isCanGetOrder: Boolean = false
)
