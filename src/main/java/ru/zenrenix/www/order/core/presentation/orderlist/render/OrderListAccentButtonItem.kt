/*
 * Holds an immutable snapshot of one order-list row's accent button: visibility, the order's
 * category and crew state, timing values and per-action fast-mode flags. It also carries paired
 * click and long-click handlers for six button actions. As a data class it exposes generated
 * equality and copy, so an updated row is built with copy rather than by mutation.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.view.View.OnClickListener
import android.view.View.OnLongClickListener
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

/**
 * The default click listeners do nothing. The default long-click listeners return true, which
 * Android treats as consuming the long press, so no click fires after it.
 */
data class OrderListAccentButtonItem(
        val isVisible: Boolean,
        val orderCategory: OrderListCategory?,
        val isPreOrder: Boolean,
        val isConfirmed: Boolean,
        val isCurrentOrderExist: Boolean,
        val crewState: OrderCrewState,
        val timeToStartAddress: Int,
        val isUsedDelayedAccept: Boolean,
        val requestAcceptedSeconds: Long,
        val isInProgress: Boolean,
        val isFastAcceptOrderEnabled: Boolean,
        val isFastGetOrderEnabled: Boolean,
        val isFastInQueueOrderEnabled: Boolean,
        val isFastConfirmMyPreEnabled: Boolean,
        val acceptClickListener: OnClickListener = OnClickListener {},
        val acceptLongClickListener: OnLongClickListener = OnLongClickListener { true },
        val acceptByTimeClickListener: OnClickListener = OnClickListener {},
        val acceptByTimeLongClickListener: OnLongClickListener = OnLongClickListener { true },
        val getOrderClickListener: OnClickListener = OnClickListener {},
        val getOrderLongClickListener: OnLongClickListener = OnLongClickListener { true },
        val getOrderConfirmClickListener: OnClickListener = OnClickListener {},
        val getOrderConfirmLongClickListener: OnLongClickListener = OnLongClickListener { true },
        val inQueueClickListener: OnClickListener = OnClickListener {},
        val inQueueLongClickListener: OnLongClickListener = OnLongClickListener { true },
        val inQueueConfirmClickListener: OnClickListener = OnClickListener {},
        val inQueueConfirmLongClickListener: OnLongClickListener = OnLongClickListener { true }
)
