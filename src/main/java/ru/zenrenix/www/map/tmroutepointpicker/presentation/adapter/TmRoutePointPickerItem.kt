/*
 * Holds one route point row: its kind (start, stop or finish) and its map point. The ROUTE_POINT
 * ordinal tag lets the adapter pick the route point holder.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.domain.map.RoutePointType
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class TmRoutePointPickerItem(
    override val id: Long,
    val type: RoutePointType,
    val mapPoint: MapPoint
) : BaseListItem {

    override val typeId: Int = TmRoutePointPickerItemType.ROUTE_POINT.ordinal

}
