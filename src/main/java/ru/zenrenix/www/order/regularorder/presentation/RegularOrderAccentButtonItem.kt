/*
 * Carries every input that decides the accent button of one order card. The presenter fills it
 * from the order, its settings and the screen state. When the order or its settings are missing,
 * only the category is set and every other field keeps its default.
 */
package ru.zenrenix.www.order.regularorder.presentation

import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderStatus

data class RegularOrderAccentButtonItem(
    val orderCategory: OrderCategory,
    val orderStatus: OrderStatus? = null,
    val timeToStartAddress: Int = 0,
    val isPreOrder: Boolean = false,
    val isMoveToAddressEnabled: Boolean = false,
    val isAtPlaceEnabled: Boolean = false,
    val isConfirmed: Boolean = false,
    val isCanGetOrder: Boolean = false,
    val isConfirmMyPreEnabled: Boolean = false,
    val isCurrentOrderExist: Boolean = false,
    val crewState: OrderCrewState = OrderCrewState.NOT_AVAILABLE,
    val isInQueueEnabled: Boolean = false,
    val isUsedDelayedAccept: Boolean = false,
    val driverSentOrderAcceptRequest: Boolean = false
)
