package ru.zenrenix.www.map.tmnavigator.data

import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.network.map.RoadEventResponse
import ru.zenrenix.www.core.data.network.map.RoutePointRequest
import ru.zenrenix.www.core.data.network.map.RoutePointResponse
import ru.zenrenix.www.core.data.network.map.RouteResponse
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoute
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePointType

/**
 * Read by no code in this file; the unit of 10 is not stated here.
 */
private const val GET_ROUTE_TIME_OUT = 10L

/**
 * Keeps the caller's id, type and address and takes only the coordinates from the location.
 */
private fun GeoLocation.toTmNavigatorRoutePoint(
    id: Long,
    type: TmNavigatorRoutePointType,
    address: String,
): TmNavigatorRoutePoint {
    return TmNavigatorRoutePoint(
        id = id,
        type = type,
        mapPoint = MapPoint(
            address = address,
            latitude = latitude,
            longitude = longitude
        )
    )
}

/**
 * Same shape as the GeoLocation mapper, for route points coming back from the network.
 */
private fun RoutePointResponse.toTmNavigatorRoutePoint(
    id: Long,
    type: TmNavigatorRoutePointType,
    address: String,
): TmNavigatorRoutePoint {
    return TmNavigatorRoutePoint(
        id = id,
        type = type,
        mapPoint = MapPoint(
            address = address,
            latitude = latitude,
            longitude = longitude
        )
    )
}

/**
 * Sends only latitude and longitude, so id, type and address are dropped on the way out.
 */
internal fun TmNavigatorRoutePoint.toRoutePointRequest(): RoutePointRequest {
    return RoutePointRequest(mapPoint.latitude, mapPoint.longitude)
}

/**
 * The points are passed in rather than read from the response, so the caller decides which points
 * the route carries.
 */
internal fun RouteResponse.toTmNavigatorRoute(routePoints: List<TmNavigatorRoutePoint>): TmNavigatorRoute {
    return TmNavigatorRoute(totalDistance, routeTime, routePoints)
}

/**
 * Id and address come from the event itself, so only the type is chosen by the caller.
 */
internal fun RoadEventResponse.toTmNavigatorRoutePoint(type: TmNavigatorRoutePointType): TmNavigatorRoutePoint {
    return TmNavigatorRoutePoint(
        id = id,
        type = type,
        mapPoint = MapPoint(
            address = address,
            latitude = latitude,
            longitude = longitude
        )
    )
}
