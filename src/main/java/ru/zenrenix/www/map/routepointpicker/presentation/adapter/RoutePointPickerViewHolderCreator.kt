/*
 * Makes route point view holders for the ROUTE_POINT type id from the item_route_point_picker
 * layout, giving each holder one shared click callback.
 */
package ru.zenrenix.www.map.routepointpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.map.R

class RoutePointPickerViewHolderCreator(private val itemClick: (RoutePointPickerItem) -> Unit) :
    BaseViewHolderCreator<RoutePointPickerItem, RoutePointPickerViewHolder>(
        typeId = RoutePointPickerItemType.ROUTE_POINT.ordinal,
        layoutResId = R.layout.item_route_point_picker
    ) {

    /**
     * Every holder gets the same callback, so taps on all rows go to one handler.
     */
    override fun createViewHolder(itemView: View): RoutePointPickerViewHolder =
        RoutePointPickerViewHolder(itemView, itemClick)
}
