/*
 * Rebuilds the order's action menu from a list of items. The container is emptied, then each item
 * is mapped to text, icon, colours and click flags, inflated into a row and appended, with a thin
 * divider between consecutive rows. Regular rows come from getMenuItemBinding, while an Alarm item
 * is added through getMenuAlarmBinding with its own layout. Both helpers attach exactly one
 * listener to the row's root, either a long-click listener or a plain click listener, and both
 * pass the same item to onItemClick. Calling the function again replaces all rows.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.ItemMenuAlarmBinding
import ru.zenrenix.www.order.databinding.ItemMenuBinding
import ru.zenrenix.www.order.databinding.OrderMenuBinding

fun OrderMenuBinding.renderOrderMenu(
    items: List<OrderMenuItem>,
    onItemClick: (OrderMenuItem) -> Unit
) {
    val binding = this
    val inflater = LayoutInflater.from(binding.root.context)

    // Colours are resolved once before the loop and reused by every row.
    val colorText = ContextCompat.getColor(binding.root.context, R.color.uikit_text)
    val colorRed = ContextCompat.getColor(binding.root.context, R.color.Red_3)
    val colorIconBackground = ContextCompat.getColor(binding.root.context, R.color.order_icon_background)

    binding.layoutMenu
        .apply {
            // An empty list hides the whole menu. removeAllViews still runs, so rows from a
            // previous render are dropped in either case.
            visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            // Clearing first keeps repeated renders from stacking duplicate rows and dividers.
            removeAllViews()

            items.forEachIndexed { index, item ->
                val textToShow: String
                @DrawableRes val icon: Int
                val color: Int
                val colorIcon: Int
                val isLongClickable: Boolean
                val isClickable: Boolean
                when (item) {
                    OrderMenuItem.Navigator -> {
                        textToShow = binding.root.context.getString(R.string.menu_navigation)
                        icon = R.drawable.ic_order_navigation
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = false
                        isClickable = true
                    }

                    OrderMenuItem.CallOperator -> {
                        textToShow = binding.root.context.getString(R.string.opponent_name_disp)
                        icon = R.drawable.ic_order_phone
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = false
                        isClickable = true
                    }

                    is OrderMenuItem.Alarm -> {
                        textToShow = binding.root.context.getString(R.string.btn_alarm)
                        icon = R.drawable.ic_order_alarm
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = false
                        isClickable = true
                    }

                    // Refuse is the only row drawn in red, for both its text and its icon tint.
                    OrderMenuItem.RefuseOrder -> {
                        textToShow = binding.root.context.getString(R.string.refuse)
                        icon = R.drawable.ic_order_refuse
                        color = colorRed
                        colorIcon = colorRed
                        isLongClickable = false
                        isClickable = true
                    }

                    OrderMenuItem.ClientNotOut -> {
                        textToShow = binding.root.context.getString(R.string.client_not_out)
                        icon = R.drawable.ic_client_not_out
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = false
                        isClickable = true
                    }

                    OrderMenuItem.Taximeter -> {
                        textToShow = binding.root.context.getString(R.string.btn_taxometr)
                        icon = R.drawable.ic_taximeter_2
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = false
                        isClickable = true
                    }

                    is OrderMenuItem.TariffScriptButton -> {
                        // A tariff script button shows its own name and takes its long-click
                        // setting from the item. When that setting is on, the row reacts only to a
                        // long press.
                        textToShow = item.name
                        icon = R.drawable.ic_add
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = item.isLongClickable
                        isClickable = true
                    }

                    OrderMenuItem.LeaseContractOpen -> {
                        textToShow = binding.root.context.getString(R.string.order_open_lease_contract)
                        icon = R.drawable.ic_get
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = false
                        isClickable = true
                    }

                    is OrderMenuItem.LeaseContractLoad -> {
                        textToShow = binding.root.context.getString(R.string.order_load_lease_contract)
                        icon = R.drawable.ic_get
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = false
                        // While the contract is loading, the row is not clickable, and
                        // getMenuItemBinding draws it as a dimmed, disabled text view.
                        isClickable = !item.isProgress
                    }

                    else -> {
                        // Any other item kind gets an empty label and the platform help icon
                        // instead of failing.
                        textToShow = ""
                        icon = android.R.drawable.ic_menu_help
                        color = colorText
                        colorIcon = colorIconBackground
                        isLongClickable = false
                        isClickable = true
                    }
                }

                val menuItemBinding = getMenuItemBinding(
                    inflater, textToShow, color, colorIcon, icon, isLongClickable, item, onItemClick, isClickable
                )

                // An alarm row uses the alarm layout and reads its long-click flag straight from
                // the item, not the false value set in the mapping above.
                if (item is OrderMenuItem.Alarm) {
                    addView(getMenuAlarmBinding(inflater, textToShow, icon, item.isLongClickable, item, onItemClick).root)
                }
                else {
                    addView(menuItemBinding.root)
                }

                // A divider follows every row except the last: three items give three rows and two
                // dividers.
                if (index < items.size - 1) {
                    addView(
                        View(binding.root.context)
                            .apply {
                                // The divider is 1 dp high and full width, inset 16 dp on both
                                // sides. dpToPixel converts these sizes to the device's pixels.
                                layoutParams = ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPixel(1)
                                ).also { params ->
                                    params.marginStart = context.dpToPixel(16)
                                    params.marginEnd = context.dpToPixel(16)
                                }

                                setBackgroundResource(R.color.uikit_gray5_gray2)
                            }
                    )
                }
            }
        }
}

private fun getMenuItemBinding(
    layoutInflater: LayoutInflater,
    text: String,
    textColor: Int,
    iconColor: Int,
    @DrawableRes icon: Int,
    isLongClickable: Boolean,
    item: OrderMenuItem,
    onClick: (OrderMenuItem) -> Unit,
    isClickable: Boolean
): ItemMenuBinding {
    return ItemMenuBinding.inflate(layoutInflater).apply {
        textView.text = text
        textView.setTextColor(textColor)
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.drawable.ic_navigate_next, 0)
        // Index 0 holds the start drawable just set from icon, so it is non-null here. Only that
        // icon is tinted; the trailing arrow keeps its own colour.
        textView.compoundDrawables[TEXT_VIEW_DRAWABLE_START_INDEX].setTint(iconColor)
        textView.isClickable = isClickable

        // Only one listener is set. A long-clickable row does not call onClick on a plain tap, and
        // a regular row's root ignores long presses.
        if (isLongClickable) {
            root.setOnLongClickListener { onClick(item); true }
        }
        else {
            root.setOnClickListener { onClick(item) }
        }

        // Non-clickable rows are drawn at 25% opacity and disabled, for example LeaseContractLoad
        // while it is in progress.
        textView.alpha = if (isClickable) ALPHA_CLICK_ENABLED else ALPHA_CLICK_DISABLED
        textView.isEnabled = isClickable
    }
}

private fun getMenuAlarmBinding(
    layoutInflater: LayoutInflater,
    text: String,
    @DrawableRes icon: Int,
    isLongClickable: Boolean,
    item: OrderMenuItem,
    onClick: (OrderMenuItem) -> Unit
): ItemMenuAlarmBinding {
    return ItemMenuAlarmBinding.inflate(layoutInflater).apply {
        buttonAlarm.setText(text)
        // The same flag is passed to the button and also decides which listener the root gets
        // below.
        buttonAlarm.setLongClickEnabled(isLongClickable)
        buttonAlarm.setCompoundDrawable(icon, 0, R.drawable.ic_navigate_next, 0)

        if (isLongClickable) {
            root.setOnLongClickListener { onClick(item); true }
        }
        else {
            root.setOnClickListener { onClick(item) }
        }
    }
}

/**
 * Индекс drawable, расположенного сразу до [android.widget.TextView], т.е. в начале надписи на английском (start).
 */
private const val TEXT_VIEW_DRAWABLE_START_INDEX = 0

/**
 * Уровень прозрачности для активного элемента.
 */
private const val ALPHA_CLICK_ENABLED = 1f

/**
 * Уровень прозрачности для неактивного элемента.
 */
private const val ALPHA_CLICK_DISABLED = .25f
