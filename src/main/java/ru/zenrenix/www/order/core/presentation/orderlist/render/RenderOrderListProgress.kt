/*
 * Shows the list's progress bar while the item asks for it, and removes it from the layout
 * otherwise.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.view.View
import android.widget.ProgressBar

fun ProgressBar.renderOrderListProgress(item: OrderListProgressItem) {
    visibility = if (item.isVisible) View.VISIBLE else View.GONE
}
