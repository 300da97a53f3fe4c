/*
 * Shows one address row and passes the bound item to a callback when the row is clicked. The
 * binding is made once per holder and reused on every bind.
 */
package ru.zenrenix.www.map.mappointpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.map.databinding.ItemMapPointPickerBinding

class MapPointPickerViewHolder(
    itemView: View,
    private val onItemClick: (MapPointPickerItem) -> Unit
) : BaseViewHolder<MapPointPickerItem>(itemView) {
    private val binding = ItemMapPointPickerBinding.bind(itemView)

    override fun bind(listItem: MapPointPickerItem) {
        binding.textAddress.text = listItem.address
        // The listener is set again on every bind so it captures the item currently shown, not one
        // from an earlier use of this holder.
        itemView.setThrottleClickListener { onItemClick(listItem) }
    }
}
