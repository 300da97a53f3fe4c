/*
 * Configures the accent long-click button from an OrderListAccentButtonItem. The order category
 * picks the label, whether the button is enabled and which of the item's listeners is wired. A
 * boolean resource decides whether that listener is attached as a plain click or a long click. The
 * local variables start as no text, enabled and no listeners, and each branch overwrites some of
 * them. The final block then applies all of them to the view in one pass, so the outcome depends
 * only on the item and the resource.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.view.View
import androidx.core.view.isVisible

import ru.zenrenix.www.core.presentation.view.LongClickButtonView
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

fun LongClickButtonView.renderOrderListAccentButton(item: OrderListAccentButtonItem) {
    val buttonAccent = this
    // Read on every call. When true, each branch wires the click variant of its listener;
    // otherwise it wires the long-click variant.
    val isUseDoubleConfirm = buttonAccent.context.resources.getBoolean(R.bool.use_double_confirm_order)

    var text: String? = null
    var isEnabled = true
    var onLongClickListener: View.OnLongClickListener? = null
    var onClickListener: View.OnClickListener? = null

    when (item.orderCategory) {
        OrderListCategory.CategoryFree,
        is OrderListCategory.CategoryParking -> {
            // When a current order exists or the crew state is ON_ORDER, the button offers queue
            // marking; otherwise it offers acceptance or a by-time pickup.
            if (item.isCurrentOrderExist || item.crewState == OrderCrewState.ON_ORDER) {
                isEnabled = item.isFastInQueueOrderEnabled

                // Если включена быстрая отметка в очередь и эта отметка происходит с задержкой или уже отметился, то скрываем её
                if (item.isUsedDelayedAccept && (item.isInProgress || item.requestAcceptedSeconds > 0)) {
                    isEnabled = false
                }

                text = buttonAccent.context.getString(R.string.into_queue)

                if (!isUseDoubleConfirm) {
                    onLongClickListener = item.inQueueLongClickListener
                } else {
                    onClickListener = item.inQueueClickListener
                }
            } else {
                isEnabled = item.isFastAcceptOrderEnabled

                // Если включено быстрое принятие заказа и эта отметка происходит с задержкой или уже отметился, то скрываем её
                if (item.isUsedDelayedAccept && (item.isInProgress || item.requestAcceptedSeconds > 0)) {
                    isEnabled = false
                }

                if (item.isPreOrder) {
                    text = buttonAccent.context.getString(R.string.by_time)

                    if (!isUseDoubleConfirm) {
                        onLongClickListener = item.acceptByTimeLongClickListener
                    } else {
                        onClickListener = item.acceptByTimeClickListener
                    }
                } else {
                    // The minutes variant is used only for a positive timeToStartAddress. For
                    // example, 7 formats accept_minute with 7, while 0 or a negative value falls
                    // back to s_accept.
                    text = if (item.timeToStartAddress > 0) {
                        buttonAccent.context.getString(R.string.accept_minute, item.timeToStartAddress)
                    } else {
                        buttonAccent.context.getString(R.string.s_accept)
                    }

                    if (!isUseDoubleConfirm) {
                        onLongClickListener = item.acceptLongClickListener
                    } else {
                        onClickListener = item.acceptClickListener
                    }
                }
            }
        }

        // A confirmed queue order only disables the button, which leaves text and listeners null
        // and, through the visibility rule below, hides it.
        OrderListCategory.CategoryMyQueue -> if (item.isConfirmed) {
            isEnabled = false
        } else {
            text = buttonAccent.context.getString(R.string.into_queue)

            if (isUseDoubleConfirm) {
                onClickListener = item.inQueueConfirmClickListener
            } else {
                onLongClickListener = item.inQueueConfirmLongClickListener
            }
        }

        // Works like my queue, but an unconfirmed pre-order is also gated by
        // isFastConfirmMyPreEnabled.
        OrderListCategory.CategoryMyPre -> if (item.isConfirmed) {
            isEnabled = false
        } else {
            isEnabled = item.isFastConfirmMyPreEnabled

            text = buttonAccent.context.getString(R.string.s_confirm_order)

            if (isUseDoubleConfirm) {
                onClickListener = item.getOrderConfirmClickListener
            } else {
                onLongClickListener = item.getOrderConfirmLongClickListener
            }
        }

        // A free pre-order has no confirmed state; only isFastGetOrderEnabled decides whether it
        // shows.
        OrderListCategory.CategoryFreePre -> {
            isEnabled = item.isFastGetOrderEnabled
            text = buttonAccent.context.getString(R.string.accept_pre_order)

            if (isUseDoubleConfirm) {
                onClickListener = item.getOrderClickListener
            } else {
                onLongClickListener = item.getOrderLongClickListener
            }
        }

        else -> {
            // Any other category value disables the button, so it ends up hidden with no label or
            // listeners.
            isEnabled = false
        }
    }

    // Disabling hides the button rather than greying it out. For example, CategoryFreePre with
    // isFastGetOrderEnabled false stays hidden even when isVisible is true.
    buttonAccent.isVisible = item.isVisible && isEnabled
    buttonAccent.setText(text)
    // Listeners are always set, including null, so those from an earlier call are replaced.
    buttonAccent.setOnClickListener(onClickListener)
    buttonAccent.setOnLongClickListener(onLongClickListener)
    // Long-click mode is on only when a long-click listener was chosen, so it is off in
    // double-confirm mode and in every disabled case.
    buttonAccent.setLongClickEnabled(onLongClickListener != null)
}
