/*
 * Shows the order number only when enabled and positive, though the text is set even when the row
 * is hidden.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.View.GONE
import android.view.View.VISIBLE
import ru.zenrenix.www.order.databinding.OrderIdBinding

fun renderOrderId(binding: OrderIdBinding, orderIdItem: OrderIdItem) {
    with(binding) {
        root.visibility = if (orderIdItem.isEnabled && orderIdItem.orderId > 0) VISIBLE else GONE
        textOrderId.text = orderIdItem.orderId.toString()
    }
}
