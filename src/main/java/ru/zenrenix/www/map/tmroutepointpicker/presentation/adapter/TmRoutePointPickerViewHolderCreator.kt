/*
 * Ties the route-point list item type to its row layout and builds its view holders, handing both
 * button callbacks to each holder it creates.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import android.view.View

import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.map.R

class TmRoutePointPickerViewHolderCreator(
    private val onButtonRouteClick: (TmRoutePointPickerItem) -> Unit,
    private val onButtonMapClick: (TmRoutePointPickerItem) -> Unit
) : BaseViewHolderCreator<TmRoutePointPickerItem, TmRoutePointPickerViewHolder>(
    typeId = TmRoutePointPickerItemType.ROUTE_POINT.ordinal,
    layoutResId = R.layout.item_tm_route_point_picker
) {

    override fun createViewHolder(itemView: View): TmRoutePointPickerViewHolder {
        return TmRoutePointPickerViewHolder(itemView, onButtonRouteClick, onButtonMapClick)
    }
}
