/*
 * Pairs a map position with an id and a route-point kind.
 */
package ru.zenrenix.www.map.tmnavigator.domain

import ru.zenrenix.www.core.domain.map.MapPoint

data class TmNavigatorRoutePoint(
    val id: Long,
    val type: TmNavigatorRoutePointType,
    val mapPoint: MapPoint
)
