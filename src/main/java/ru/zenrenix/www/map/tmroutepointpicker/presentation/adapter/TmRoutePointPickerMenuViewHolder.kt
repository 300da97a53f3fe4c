/*
 * Renders one menu row. The menu type picks a title string and a leading icon, and the text view
 * shows both with a trailing arrow. A throttled click on the whole row reports the item to the
 * callback passed in by the creator.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.databinding.ItemTmRoutePointPickerMenuBinding

class TmRoutePointPickerMenuViewHolder(
    itemView: View,
    private val onItemClick: (TmRoutePointPickerMenuItem) -> Unit,
) : BaseViewHolder<TmRoutePointPickerMenuItem>(itemView) {

    private val binding = ItemTmRoutePointPickerMenuBinding.bind(itemView)

    override fun bind(listItem: TmRoutePointPickerMenuItem) {
        // This is an exhaustive when over the enum, so a new menu type will not compile until it
        // gets a title and an icon here.
        val titleRes = when (listItem.type) {
            TmRoutePointPickerMenuType.DRAW_ALL_ROUTE -> R.string.show_all_route
            TmRoutePointPickerMenuType.SHOW_ALL_ROUTE_POINTS -> R.string.show_all_address
            TmRoutePointPickerMenuType.SET_ROUTE_POINT_MANUAL -> R.string.set_address_manual
        }
        val iconRes = when (listItem.type) {
            TmRoutePointPickerMenuType.DRAW_ALL_ROUTE -> R.drawable.ic_item
            TmRoutePointPickerMenuType.SHOW_ALL_ROUTE_POINTS -> R.drawable.ic_add
            TmRoutePointPickerMenuType.SET_ROUTE_POINT_MANUAL -> R.drawable.ic_edit
        }

        with(binding.textView) {
            setText(titleRes)
            // Arguments are left, top, right and bottom; the zeros mean no drawable on top or
            // bottom.
            setCompoundDrawablesWithIntrinsicBounds(
                iconRes,
                0,
                R.drawable.ic_navigate_next,
                0
            )
        }

        // The listener is reset on every bind so a recycled holder reports the item it now shows.
        itemView.setThrottleClickListener { onItemClick(listItem) }
    }

}
