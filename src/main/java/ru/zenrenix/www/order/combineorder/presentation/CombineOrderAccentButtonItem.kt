/*
 * Groups an order's category, crew state, optional status, flags and counts into one value that
 * compares by its fields and can be copied with changes.
 */
package ru.zenrenix.www.order.combineorder.presentation

import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderStatus

/**
 * Only orderCategory, crewState and isCurrentOrderExist have no default, so every construction
 * must supply them.
 */
data class CombineOrderAccentButtonItem(
    val orderCategory: OrderCategory,
    val crewState: OrderCrewState,
    val orderStatus: OrderStatus? = null,
    val isPreOrder: Boolean = false,
    val isConfirmed: Boolean = false,
    val isCanGetOrder: Boolean = false,
    val isInQueueEnabled: Boolean = false,
    val isConfirmMyPreEnabled: Boolean = false,
    val isCurrentOrderExist: Boolean,
    val timeToStartAddress: Int = 0,
    val isMoveToAddressEnabled: Boolean = false,
    val partsCount: Int = 0,
    val isUsedDelayedAccept: Boolean = false,
    val driverSentOrderAcceptRequest: Boolean = false,
)
