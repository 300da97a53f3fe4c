/*
 * Applies a prepared top-panel item to its binding: visibility from isVisible, the text, a
 * background colour resolved from the item's colour resource, and a start-side icon from its
 * drawable resource.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.view.View
import androidx.core.content.ContextCompat
import ru.zenrenix.www.order.databinding.OrderListTopPanelBinding

fun OrderListTopPanelBinding.renderOrderListTopPanel(item: OrderListTopPanelItem) {
    val binding = this
    binding.root.visibility = if (item.isVisible) View.VISIBLE else View.GONE
    binding.textView.text = item.text
    binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, item.backgroundColor))
    binding.textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
}
