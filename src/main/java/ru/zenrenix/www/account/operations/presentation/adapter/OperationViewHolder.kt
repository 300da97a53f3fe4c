/*
 * Binds one operation row: the time, an optional order label, the name, a signed and coloured sum,
 * and an optional comment. bind runs each render step in turn. Each step sets every view property
 * it touches in both branches, so a recycled holder keeps nothing from its earlier item. Taps on a
 * navigable order label call the constructor's onOrderClick with the row's orderId.
 */
package ru.zenrenix.www.account.operations.presentation.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.ItemOperationBinding
import ru.zenrenix.www.account.operations.domain.OperationType
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class OperationViewHolder(itemView: View, private val onOrderClick: (orderId: Long) -> Unit) :
    BaseViewHolder<OperationItem>(itemView) {

    private val binding = ItemOperationBinding.bind(itemView)
    /**
     * The 24-hour pattern shows only hour and minute, e.g. 09:05 or 21:30.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override fun bind(listItem: OperationItem) {
        renderTime(listItem)
        renderOrder(listItem)
        renderName(listItem)
        renderSum(listItem)
        renderComment(listItem)
    }

    private fun renderTime(listItem: OperationItem) {
        binding.textTime.text = listItem.date.format(dateTimeFormatter)
    }

    private fun renderOrder(listItem: OperationItem) {
        binding.textOrder.apply {
            // The label is hidden when orderId is zero or negative, even if isOrderVisible is
            // true; for example, orderId 0 hides it.
            isVisible = listItem.isOrderVisible && listItem.orderId > 0

            // With access to the id, the label is the order string, a space and the number, so
            // orderId 42 appends " 42". Without access, only the string is shown.
            text = run {
                if (listItem.isAccessToOrderIdEnabled) {
                    "${itemView.context.getString(R.string.s_order)} ${listItem.orderId}"
                } else {
                    itemView.context.getString(R.string.s_order)
                }
            }

            // Navigable labels get blue text and a trailing arrow. Drawable id 0 removes any arrow
            // left from an earlier item.
            val textColor = run {
                if (listItem.isNavigateToOrderEnabled) R.color.Blue_2
                else R.color.uikit_gray3_gray4
            }

            setTextColor(ContextCompat.getColor(context, textColor))

            val rightDrawableId = run {
                if (listItem.isNavigateToOrderEnabled) R.drawable.ic_navigate_next
                else 0
            }

            setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawableId, 0)

            if (listItem.isNavigateToOrderEnabled) {
                setThrottleClickListener { onOrderClick(listItem.orderId) }
            } else {
                // A null action is passed here too; without this call, a recycled holder could
                // keep the click listener set for an earlier navigable row.
                setThrottleClickListener(action = null)
            }
        }
    }

    private fun renderName(listItem: OperationItem) {
        binding.textName.text = listItem.name
    }

    private fun renderSum(listItem: OperationItem) {
        val sum = String.format("%.2f", listItem.sum)

        // The sign comes only from the type: a sum of 150.0 shows +150.00 for REPLENISH and
        // -150.00 for WITHDRAWAL. Because these when expressions must be exhaustive, a new
        // OperationType value stops compilation until it is handled here.
        val sumText = when (listItem.type) {
            OperationType.REPLENISH -> "+$sum"
            OperationType.WITHDRAWAL -> "-$sum"
        }

        val textColor = when (listItem.type) {
            OperationType.REPLENISH -> R.color.accent
            OperationType.WITHDRAWAL -> R.color.uikit_gray2_gray4
        }

        binding.textSum.apply {
            text = sumText
            setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    private fun renderComment(listItem: OperationItem) {
        binding.textComment.apply {
            // An empty comment hides the view. The text is still set, so the view's content always
            // matches the current item.
            isVisible = listItem.comment.isNotEmpty()
            text = listItem.comment
        }
    }
}
