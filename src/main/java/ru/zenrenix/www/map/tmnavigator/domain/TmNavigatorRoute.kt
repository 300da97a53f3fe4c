/*
 * Route result with distance, time and points; defaults give an empty route.
 */
package ru.zenrenix.www.map.tmnavigator.domain

data class TmNavigatorRoute(
        val totalDistance: Float = 0f,
        val routeTime: Int = 0,
        val routePoints: List<TmNavigatorRoutePoint> = emptyList()
)
