/*
 * Converts stored route points into domain route points, grouping address and coordinates into a
 * MapPoint and translating the point type case by case, with a stop keeping its index.
 */
package ru.zenrenix.www.order.core.data

import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePointType
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.domain.map.RoutePointType

fun DBRoutePoint.toRoutePoint(): RoutePoint = RoutePoint(
    id = id,
    type = type.toRoutePointType(),
    mapPoint = MapPoint(
        address = address,
        latitude = latitude,
        longitude = longitude
    )
)

/**
 * With no else branch, this when must cover every DBRoutePointType case to compile.
 */
fun DBRoutePointType.toRoutePointType(): RoutePointType =
    when (this) {
        DBRoutePointType.Start -> RoutePointType.Start
        is DBRoutePointType.Stop -> RoutePointType.Stop(index)
        DBRoutePointType.Finish -> RoutePointType.Finish
    }
