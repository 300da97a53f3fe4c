/*
 * Rebuilds a menu container so that it holds one lease-contract row followed by a thin divider.
 * renderLeaseContractButton uses isReceived and isEnabled to choose the row's label, click
 * listener and clickability. getMenuItemBinding then inflates the row and applies those choices.
 * Because the container is cleared first, a repeated call replaces the row instead of adding
 * another one.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.ItemMenuBinding
import ru.zenrenix.www.order.databinding.OrderMenuBinding

fun renderLeaseContractButton(
    binding: OrderMenuBinding,
    isReceived: Boolean,
    isEnabled: Boolean,
    onOpenClick: View.OnClickListener,
    onLoadClick: View.OnClickListener
) {
    with(binding) {
        val layoutInflater = LayoutInflater.from(root.context)
        // Clearing before adding keeps the menu at exactly one item plus one divider, however
        // often this runs.
        layoutMenu.removeAllViews()
        layoutMenu.visibility = View.VISIBLE

        val onClick = when {
            isReceived -> onOpenClick
            else -> onLoadClick
        }
        // A received contract can always be opened, while loading follows isEnabled; for example,
        // isReceived=false with isEnabled=false gives a dimmed, disabled load row.
        val isClickable = when {
            isReceived -> true
            else -> isEnabled
        }
        val textId = when {
            isReceived -> R.string.order_open_lease_contract
            else -> R.string.order_load_lease_contract
        }
        layoutMenu.addView(
            getMenuItemBinding(
                layoutInflater = layoutInflater,
                text = layoutMenu.context.getString(textId),
                isClickable = isClickable,
                onClick = onClick
            ).root
        )

        layoutMenu.addView(
            View(root.context).apply {
                // The divider is 1dp tall, spans the full width and is inset 16dp on each side.
                val dividerHeight = context.dpToPixel(1)
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight).apply {
                    marginStart = context.dpToPixel(16)
                    marginEnd = context.dpToPixel(16)
                }
                setBackgroundResource(R.color.uikit_gray5_gray2)
            }
        )
    }
}

private fun getMenuItemBinding(
    layoutInflater: LayoutInflater,
    text: String,
    isClickable: Boolean,
    onClick: View.OnClickListener
): ItemMenuBinding =
    ItemMenuBinding.inflate(layoutInflater).apply {
        textView.text = text
        textView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_get,
            0,
            R.drawable.ic_navigate_next,
            0
        )
        // Clickability and enabled state are applied to textView, but the listener is attached to
        // the row's root.
        textView.isClickable = isClickable
        // Rows that are not clickable are drawn at 25% opacity.
        textView.alpha = when {
            isClickable -> 1f
            else -> 0.25f
        }
        textView.isEnabled = isClickable
        root.setOnClickListener(onClick)
    }
