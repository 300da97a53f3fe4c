/*
 * Registers divider rows with the list adapter by pairing the DIVIDER type id with the divider
 * layout. Each item view it is given is wrapped in a divider view holder.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.map.R

class TmRoutePointPickerDividerViewHolderCreator :
    BaseViewHolderCreator<TmRoutePointPickerDividerItem, TmRoutePointPickerDividerViewHolder>(
        typeId = TmRoutePointPickerItemType.DIVIDER.ordinal,
        layoutResId = R.layout.item_route_point_picker_divider
    ) {

    override fun createViewHolder(itemView: View): TmRoutePointPickerDividerViewHolder {
        return TmRoutePointPickerDividerViewHolder(itemView)
    }
}
