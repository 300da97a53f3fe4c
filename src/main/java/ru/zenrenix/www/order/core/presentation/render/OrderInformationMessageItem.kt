/*
 * Holds the order flags an information message is rendered from: category, optional status,
 * pre-order and queue confirmation, and whether taking or confirming is allowed.
 */
package ru.zenrenix.www.order.core.presentation.render

import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderStatus

/**
 * Defaults describe a non-pre-order without a status that can still be taken.
 */
data class OrderInformationMessageItem(

    val orderCategory: OrderCategory,
    val orderStatus: OrderStatus? = null,
    val isPreOrder: Boolean = false,
    val isConfirmedInMyQueue: Boolean = false,
    val isConfirmedInMyPre: Boolean = false,
    val isCanGetOrder: Boolean = true,
    val isConfirmMyPreEnabled: Boolean = false
)
