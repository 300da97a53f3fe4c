/*
 * Binds a ParkingPickerItem row: its name, a trailing check icon when selected, and a throttled
 * click that passes the item to the callback.
 */
package ru.zenrenix.www.parking.parkingpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.parking.R
import ru.zenrenix.www.parking.databinding.ItemParkingPickerBinding

internal class ParkingPickerViewHolder(
    itemView: View,
    private val itemClick: (ParkingPickerItem) -> Unit,
) : BaseViewHolder<ParkingPickerItem>(itemView) {

    private val binding = ItemParkingPickerBinding.bind(itemView)

    override fun bind(listItem: ParkingPickerItem) {
        val drawableEnd = if (listItem.isSelected) R.drawable.ic_check else NO_DRAWABLE
        binding.textParkingName.apply {
            text = listItem.name
            // A 0 resource means no drawable on that side, so an unselected row clears any check
            // left from a recycled view.
            setCompoundDrawablesWithIntrinsicBounds(NO_DRAWABLE, NO_DRAWABLE, drawableEnd, NO_DRAWABLE)
        }
        // The listener is replaced on every bind, so a click reports the item currently bound, not
        // an earlier one.
        itemView.setThrottleClickListener {
            itemClick(listItem)
        }
    }

    companion object {
        private const val NO_DRAWABLE = 0
    }
}
