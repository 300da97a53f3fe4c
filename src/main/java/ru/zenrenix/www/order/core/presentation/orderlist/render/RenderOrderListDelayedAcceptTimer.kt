package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.view.View
import android.widget.TextView

/**
 * Seconds since the driver asked for the order while the dispatcher chooses the best driver, as m:ss.
 */
fun TextView.renderOrderListDelayedAcceptTimer(item: OrderListDelayedAcceptTimerItem) {
    visibility = if (item.isVisible) View.VISIBLE else View.GONE
    text = String.format("%d:%02d", item.requestAcceptedSeconds / 60, item.requestAcceptedSeconds % 60)
}
