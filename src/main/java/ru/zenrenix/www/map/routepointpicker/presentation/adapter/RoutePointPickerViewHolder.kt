/*
 * Binds one route point item into its row: a title and an icon background chosen by point type, a
 * stop number drawn over the icon, and the point's address. Each bind also sets a new click
 * listener, so a tap reports the item bound last.
 */
package ru.zenrenix.www.map.routepointpicker.presentation.adapter

import android.view.View
import androidx.core.content.ContextCompat
import ru.zenrenix.www.core.domain.map.RoutePointType
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.databinding.ItemRoutePointPickerBinding

class RoutePointPickerViewHolder(
    itemView: View,
    private val itemClick: (RoutePointPickerItem) -> Unit
) : BaseViewHolder<RoutePointPickerItem>(itemView) {

    private val binding = ItemRoutePointPickerBinding.bind(itemView)

    override fun bind(listItem: RoutePointPickerItem) {
        renderTitle(listItem)
        renderIcon(listItem)
        renderAddress(listItem)

        // Set on every bind so that a reused row reports its current item rather than the one it
        // showed before.
        itemView.setThrottleClickListener { itemClick(listItem) }
    }

    private fun renderTitle(listItem: RoutePointPickerItem) {
        // No else branch, so every RoutePointType case must be listed; all stops share one title
        // whatever their index.
        val addressRes = when (listItem.type) {
            RoutePointType.Start -> R.string.address_start_route
            is RoutePointType.Stop -> R.string.nav_stop
            RoutePointType.Finish -> R.string.address_finish_route
        }

        binding.textTitle.text = itemView.context.getString(addressRes)
    }

    private fun renderIcon(listItem: RoutePointPickerItem) {
        // Only stops show a number: a Stop with index 2 shows "2". Start and finish clear the
        // text, so a reused row keeps no old number.
        val text = when (val pointType = listItem.type) {
            is RoutePointType.Stop -> pointType.index.toString()
            else -> ""
        }

        val iconRes = when (listItem.type) {
            RoutePointType.Start -> R.drawable.ic_address_start
            is RoutePointType.Stop -> R.drawable.ic_address_stop
            RoutePointType.Finish -> R.drawable.ic_address_finish
        }

        binding.textIcon.text = text

        // The background is replaced on every bind, so the icon always follows the current point
        // type.
        binding.textIcon.background = ContextCompat.getDrawable(
            binding.textIcon.context, iconRes
        )
    }

    private fun renderAddress(listItem: RoutePointPickerItem) {
        binding.textAddress.text = listItem.mapPoint.address
    }
}
