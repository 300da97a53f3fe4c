/*
 * Immutable render state for the order list information message; every field except visibility
 * defaults to null or false.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

data class OrderListInformationMessageItem(
    val isVisible: Boolean,
    val orderCategory: OrderListCategory? = null,
    val isPreOrder: Boolean = false,
    val isConfirmedInMyQueue: Boolean = false,
    val isConfirmedInMyPre: Boolean = false,
    val isConfirmMyPreEnabled: Boolean = false
)
