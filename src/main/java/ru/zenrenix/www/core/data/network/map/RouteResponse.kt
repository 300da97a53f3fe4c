package ru.zenrenix.www.core.data.network.map

/**
 * A route computed by the server: distance in km, time in minutes, the line's points in order.
 */
data class RouteResponse(
    val isSuccess: Boolean,
    val totalDistance: Float,
    val routeTime: Int,
    val routePoints: List<RoutePointResponse>
)
