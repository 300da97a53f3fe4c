/*
 * One coordinate pair of a route line returned by the server.
 */
package ru.zenrenix.www.core.data.network.map

data class RoutePointResponse(
    val latitude: Double,
    val longitude: Double
)
