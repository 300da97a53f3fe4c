/*
 * Connects the ADDRESS type id to the item_map_point_picker layout. Each MapPointPickerViewHolder
 * is built over the given view, and every holder gets the same click callback.
 */
package ru.zenrenix.www.map.mappointpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.map.R

class MapPointPickerViewHolderCreator(
    private val onItemClick: (MapPointPickerItem) -> Unit
) : BaseViewHolderCreator<MapPointPickerItem, MapPointPickerViewHolder>(
    MapPointPickerItemType.ADDRESS.ordinal,
    R.layout.item_map_point_picker
) {
    /**
     * Every holder made here reports clicks through the single onItemClick passed to this creator.
     */
    override fun createViewHolder(itemView: View): MapPointPickerViewHolder {
        return MapPointPickerViewHolder(itemView, onItemClick)
    }
}
