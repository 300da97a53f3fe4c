/*
 * A point on a route: its id, its role and its map location.
 */
package ru.zenrenix.www.core.domain.map

data class RoutePoint(
    val id: Long,
    val type: RoutePointType,
    val mapPoint: MapPoint
)
