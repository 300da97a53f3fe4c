/*
 * The holder and creator for the viewer's attribute rows. The creator pairs view type 0 with the
 * item_road_event_viewer layout. Its holders only write the item's name and value into two text
 * views and set no click handling, so the rows are display-only.
 */
package ru.zenrenix.www.map.roadeventviewer.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.databinding.ItemRoadEventViewerBinding

class RoadEventViewerViewHolder(itemView: View) : BaseViewHolder<RoadEventViewerItem>(itemView) {
    private val binding = ItemRoadEventViewerBinding.bind(itemView)

    override fun bind(listItem: RoadEventViewerItem) {
        binding.textAttributeName.text = listItem.name
        binding.textAttributeValue.text = listItem.value
    }
}

class RoadEventViewerViewHolderCreator :
    BaseViewHolderCreator<RoadEventViewerItem, RoadEventViewerViewHolder>(0, R.layout.item_road_event_viewer) {
    override fun createViewHolder(itemView: View) = RoadEventViewerViewHolder(itemView)
}
