/*
 * Renders one route point row. bind runs five render steps: the title and badge come from the
 * point type, then the address text, then two chips that show only for points with coordinates.
 * Chip clicks are throttled and passed to the route or map callback given to this holder.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import android.view.View
import androidx.core.content.ContextCompat
import ru.zenrenix.www.core.domain.map.RoutePointType
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.databinding.ItemTmRoutePointPickerBinding

class TmRoutePointPickerViewHolder(
    itemView: View,
    private val onButtonRouteClick: (TmRoutePointPickerItem) -> Unit,
    private val onButtonMapClick: (TmRoutePointPickerItem) -> Unit
) : BaseViewHolder<TmRoutePointPickerItem>(itemView) {

    private val binding = ItemTmRoutePointPickerBinding.bind(itemView)

    override fun bind(listItem: TmRoutePointPickerItem) {
        renderTitle(listItem)
        renderIcon(listItem)
        renderAddress(listItem)
        renderChipRoute(listItem)
        renderChipMap(listItem)
    }

    private fun renderTitle(listItem: TmRoutePointPickerItem) {
        val titleRes = when (listItem.type) {
            RoutePointType.Start -> R.string.address_start_route
            is RoutePointType.Stop -> R.string.nav_stop
            RoutePointType.Finish -> R.string.address_finish_route
        }

        binding.textTitle.text = itemView.context.getString(titleRes)
    }

    private fun renderIcon(listItem: TmRoutePointPickerItem) {
        // Only stops show a number on the badge, taken from the stop's index. Start and finish set
        // empty text, so a recycled badge is cleared.
        val title = when (listItem.type) {
            is RoutePointType.Stop -> listItem.type.index.toString()
            else -> ""
        }
        val iconRes = when (listItem.type) {
            RoutePointType.Start -> R.drawable.ic_address_start
            is RoutePointType.Stop -> R.drawable.ic_address_stop
            RoutePointType.Finish -> R.drawable.ic_address_finish
        }

        binding.textIcon.apply {
            text = title
            background = ContextCompat.getDrawable(context, iconRes)
        }
    }

    private fun renderAddress(listItem: TmRoutePointPickerItem) {
        binding.textAddress.text = listItem.mapPoint.address
    }

    private fun renderChipRoute(listItem: TmRoutePointPickerItem) {
        // A point counts as set only when both latitude and longitude are non-zero; for example,
        // 55.7 and 0.0 hides the chip.
        val isAddressSet = listItem.mapPoint.latitude != 0.0 && listItem.mapPoint.longitude != 0.0

        binding.chipRoute.apply {
            // GONE takes the chip out of the layout instead of leaving a gap. The listener is
            // still attached while the chip is hidden.
            visibility = if (isAddressSet) View.VISIBLE else View.GONE
            setThrottleClickListener { onButtonRouteClick(listItem) }
        }
    }

    private fun renderChipMap(listItem: TmRoutePointPickerItem) {
        // This is the same test as in renderChipRoute, so both chips appear or vanish together.
        val isAddressSet = listItem.mapPoint.latitude != 0.0 && listItem.mapPoint.longitude != 0.0

        binding.chipMap.apply {
            visibility = if (isAddressSet) View.VISIBLE else View.GONE
            setThrottleClickListener { onButtonMapClick(listItem) }
        }
    }

}
