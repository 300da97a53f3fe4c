/*
 * Turns one order's category, status and confirmation flags into a single banner. A when over the
 * category picks a Quad of visibility, text, icon and background, and the four values are then
 * written onto the binding's text view in one pass. Every branch, hidden ones included, supplies
 * real icon and background resources, because the final steps set the drawable and load the
 * background whether or not the view is visible. Hidden branches pass null text, which clears any
 * message left from an earlier render of the same view.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.View
import androidx.core.content.ContextCompat
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.databinding.OrderInformationMessageBinding

fun renderOrderInformationMessage(binding: OrderInformationMessageBinding, infoItem: OrderInformationMessageItem) {
    // Destructuring follows the Quad's declared order: first is visibility, second the text, third
    // the icon and fourth the background. Reordering the Quad's fields would silently swap these
    // values here.
    val (isVisible, textToShow, iconRes, backgroundRes) =
        when (infoItem.orderCategory) {
            OrderCategory.CategoryCurrent -> {
                // For the current category a message can appear only while the status is NEW. Any
                // other status falls through to the hidden result in the outer else.
                if (infoItem.orderStatus == OrderStatus.NEW) {
                    if (infoItem.isPreOrder) {
                        // Here a pre-order is judged only by its my-pre confirmation, and a
                        // regular order only by its my-queue confirmation. An unconfirmed order of
                        // either kind shows nothing in this category, unlike the my-queue
                        // category, which asks for confirmation.
                        if (infoItem.isConfirmedInMyPre) {
                            Quad(
                                true,
                                binding.root.context.getString(R.string.pre_order_was_confirmed),
                                R.drawable.ic_confirmed_order,
                                R.drawable.order_confirmed_background)
                        }
                        else {
                            Quad(false, null, R.drawable.ic_confirmed_order, R.drawable.order_confirmed_background)
                        }
                    }
                    else {
                        if (infoItem.isConfirmedInMyQueue) {
                            Quad(
                                true,
                                binding.root.context.getString(R.string.order_was_accepted_in_queue),
                                R.drawable.ic_confirmed_order,
                                R.drawable.order_confirmed_background)
                        }
                        else {
                            Quad(false, null, R.drawable.ic_confirmed_order, R.drawable.order_confirmed_background)
                        }
                    }
                }
                else {
                    Quad(false, null, R.drawable.ic_confirmed_order, R.drawable.order_confirmed_background)
                }
            }
            OrderCategory.CategoryMyQueue -> {
                // The pre-order flag is checked before the queue flag, so a pre-order confirmed in
                // the queue but not in my-pre still shows the waiting message. Example: isPreOrder
                // true, isConfirmedInMyPre false and isConfirmedInMyQueue true give
                // wait_your_confirmation with the not-confirmed icon and background.
                if (infoItem.isPreOrder) {
                    if (infoItem.isConfirmedInMyPre) {
                        Quad(
                            true,
                            binding.root.context.getString(R.string.pre_order_was_confirmed),
                            R.drawable.ic_confirmed_order,
                            R.drawable.order_confirmed_background)
                    }
                    else {
                        Quad(
                            true,
                            binding.root.context.getString(R.string.wait_your_confirmation),
                            R.drawable.ic_not_confirmed_order,
                            R.drawable.order_not_confirmed_background)
                    }
                }
                else if (infoItem.isConfirmedInMyQueue) {
                    Quad(
                        true,
                        binding.root.context.getString(R.string.order_was_accepted_in_queue),
                        R.drawable.ic_confirmed_order,
                        R.drawable.order_confirmed_background)
                }
                else {
                    Quad(
                        true,
                        binding.root.context.getString(R.string.wait_your_confirmation),
                        R.drawable.ic_not_confirmed_order,
                        R.drawable.order_not_confirmed_background)
                }
            }
            OrderCategory.CategoryMyPre -> {
                if (infoItem.isConfirmedInMyPre) {
                    Quad(
                        true,
                        binding.root.context.getString(R.string.pre_order_was_confirmed),
                        R.drawable.ic_confirmed_order,
                        R.drawable.order_confirmed_background)
                }
                else {
                    // An unconfirmed order gets the waiting prompt only when confirming is
                    // enabled; otherwise the banner is hidden.
                    if (infoItem.isConfirmMyPreEnabled) {
                        Quad(
                            true,
                            binding.root.context.getString(R.string.wait_your_confirmation),
                            R.drawable.ic_not_confirmed_order,
                            R.drawable.order_not_confirmed_background)
                    }
                    else {
                        Quad(false, null, R.drawable.ic_confirmed_order, R.drawable.order_confirmed_background)
                    }
                }
            }
            else -> {
                // Every remaining category shows only the warning that the crew cannot take the
                // order, and stays hidden when it can.
                if (infoItem.isCanGetOrder) {
                    Quad(false, null, R.drawable.ic_confirmed_order, R.drawable.order_confirmed_background)
                }
                else {
                    Quad(
                        true,
                        binding.root.context.getString(R.string.order_crew_cant_get_order),
                        R.drawable.ic_warning,
                        R.drawable.order_warning_background)
                }
            }
        }

    // GONE rather than INVISIBLE, so a hidden message takes no space in the layout.
    binding.textView.visibility = if (isVisible) View.VISIBLE else View.GONE
    binding.textView.text = textToShow
    // Only the start slot gets an icon; the zeros leave the top, end and bottom slots empty.
    binding.textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    binding.textView.background = ContextCompat.getDrawable(binding.textView.context, backgroundRes)
}

/**
 * Visibility, text, icon and background of the message.
 */
private data class Quad<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
