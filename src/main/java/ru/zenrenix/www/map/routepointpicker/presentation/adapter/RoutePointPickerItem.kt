/*
 * Wraps a route point type and its map location as one list row, with a type id that picks its
 * view holder.
 */
package ru.zenrenix.www.map.routepointpicker.presentation.adapter

import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.domain.map.RoutePointType
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class RoutePointPickerItem(
    override val id: Long,
    val type: RoutePointType,
    val mapPoint: MapPoint
) : BaseListItem {

    /**
     * ROUTE_POINT is ordinal 0; it must equal the typeId given in
     * RoutePointPickerViewHolderCreator.
     */
    override val typeId: Int = RoutePointPickerItemType.ROUTE_POINT.ordinal
}
