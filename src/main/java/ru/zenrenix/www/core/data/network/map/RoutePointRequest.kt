/*
 * One coordinate pair of a route request, in travel order.
 */
package ru.zenrenix.www.core.data.network.map

data class RoutePointRequest(
    val latitude: Double,
    val longitude: Double
)
