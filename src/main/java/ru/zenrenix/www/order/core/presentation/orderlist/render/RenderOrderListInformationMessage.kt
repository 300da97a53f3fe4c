/*
 * Picks the confirmation banner text, icon and background for an order-list entry from its
 * category and confirmation flags, then applies them to one TextView. The defaults are the
 * confirmed icon and background with no text, and only the not-yet-confirmed branches swap in the
 * other drawable pair.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.view.View
import androidx.core.content.ContextCompat
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderInformationMessageBinding
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

fun OrderInformationMessageBinding.renderOrderListInformationMessage(item: OrderListInformationMessageItem) {
    val binding = this
    var summaryText: String? = null
    // These defaults stand for the confirmed look; any category other than the two handled keeps
    // them with a null text.
    var iconResId = R.drawable.ic_confirmed_order
    var backgroundResId = R.drawable.order_confirmed_background

    when (item.orderCategory) {
        OrderListCategory.CategoryMyQueue -> {
            if (item.isPreOrder) {
                // A pre-order in my queue is judged by the MyPre confirmation flag, not by the
                // queue flag.
                if (item.isConfirmedInMyPre) {
                    summaryText = binding.root.context.getString(R.string.pre_order_was_confirmed)
                } else {
                    summaryText = binding.root.context.getString(R.string.wait_your_confirmation)
                    iconResId = R.drawable.ic_not_confirmed_order
                    backgroundResId = R.drawable.order_not_confirmed_background
                }
            } else {
                if (item.isConfirmedInMyQueue) {
                    summaryText = binding.root.context.getString(R.string.order_was_accepted_in_queue)
                } else {
                    summaryText = binding.root.context.getString(R.string.wait_your_confirmation)
                    iconResId = R.drawable.ic_not_confirmed_order
                    backgroundResId = R.drawable.order_not_confirmed_background
                }
            }
        }
        OrderListCategory.CategoryMyPre -> {
            if (item.isConfirmedInMyPre) {
                summaryText = binding.root.context.getString(R.string.pre_order_was_confirmed)
            } else {
                // When the order is unconfirmed and confirmation is not enabled, the text stays
                // null while the confirmed icon and background remain.
                if (item.isConfirmMyPreEnabled) {
                    summaryText = binding.root.context.getString(R.string.wait_your_confirmation)
                    iconResId = R.drawable.ic_not_confirmed_order
                    backgroundResId = R.drawable.order_not_confirmed_background
                }
            }
        }
        else -> Unit
    }

    binding.textView.apply {
        visibility = if (item.isVisible) View.VISIBLE else View.GONE
        // The text is assigned even when null, which clears whatever text this view showed before.
        text = summaryText
        setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
        background = ContextCompat.getDrawable(binding.textView.context, backgroundResId)
    }
}
