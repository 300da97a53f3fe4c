/*
 * Immutable state of the navigator activity: the route points, empty until set.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.domain

import ru.zenrenix.www.core.domain.map.RoutePoint

data class TmNavigatorActivityState(
    val routePoints: List<RoutePoint> = emptyList()
)
