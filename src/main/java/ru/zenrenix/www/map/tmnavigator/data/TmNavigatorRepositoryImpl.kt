/*
 * Provides the navigator's device location, routes and road events, built from the location source
 * and the map network. getRoute and getRouteFromMyLocation both go through getMapRoute. That
 * method sends a route request when the chain is subscribed and waits on the shared route stream
 * for the response stored under that request's id. It then rebuilds the route points, putting back
 * the ids, types and addresses of the requested points. Road events are joined with their type
 * list so that each event carries its icon.
 */
package ru.zenrenix.www.map.tmnavigator.data

import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.map.MapNetwork
import ru.zenrenix.www.core.data.network.map.RoadEventResponse
import ru.zenrenix.www.core.data.network.map.RoutePointRequest
import ru.zenrenix.www.core.data.network.map.RoutePointResponse
import ru.zenrenix.www.core.data.network.map.RouteResponse
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.map.core.data.toRoadEventTypeIcon
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoute
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePointType

private const val GET_ROUTE_TIME_OUT = 10L

class TmNavigatorRepositoryImpl @Inject constructor(
    private val locationSource: LocationSource,
    private val mapNetwork: MapNetwork
) : TmNavigatorRepository {

    /**
     * Gives an empty Maybe when there is no last known location. Otherwise the point's id is the
     * current time in milliseconds and its address is empty.
     */
    override fun getMyLocation(): Maybe<TmNavigatorRoutePoint> =
        locationSource.getLastLocation()
            ?.let {
                toTmNavigatorRoutePoint(
                    it,
                    System.currentTimeMillis(),
                    TmNavigatorRoutePointType.Current,
                    ""
                )
            }
            ?.let { Maybe.fromCallable { it } }
            ?: Maybe.empty()

    /**
     * The request id is the hash of the whole list, so an identical list of points reuses the same
     * id.
     */
    override fun getRoute(routePoints: List<TmNavigatorRoutePoint>): Maybe<TmNavigatorRoute> =
        getMapRoute(routePoints.hashCode(), routePoints)

    /**
     * Only the last point's hash forms the id, so routes to the same destination share an id even
     * if the starting location has moved.
     */
    override fun getRouteFromMyLocation(routePoints: List<TmNavigatorRoutePoint>): Maybe<TmNavigatorRoute> =
        getMapRoute(routePoints.last().hashCode(), routePoints)

    override fun observeIsCanCreateRoadEvent(): Observable<Boolean> =
        mapNetwork.observeRoadEventsSettings().map { it.isCanCreateRoadEvent }

    override fun observeIsCanViewRoadEvents(): Observable<Boolean> =
        mapNetwork.observeRoadEventsSettings().map { it.isCanViewRoadEvents }

    /**
     * combineLatest emits only after both streams have emitted. Type lists with a negative version
     * are held back. Events whose typeId matches no known type are dropped.
     */
    override fun observeRoadEvents(): Observable<List<TmNavigatorRoutePoint>> =
        Observable.combineLatest(
            mapNetwork.observeRoadEventTypes()
                .filter { it.version >= 0 }
                .doOnSubscribe { mapNetwork.requestRoadEventTypes() },
            mapNetwork.observeRoadEvents()
        ) { roadEventTypeResponse, roadEventResponse ->
            roadEventResponse
                .mapNotNull { response ->
                    roadEventTypeResponse.roadEventTypes
                        .firstOrNull { it.id == response.typeId }
                        ?.let { it.typeIcon.toRoadEventTypeIcon() }
                        ?.let {
                            toTmNavigatorRoutePoint(response, TmNavigatorRoutePointType.RoadEvent(it))
                        }
                }
        }

    /**
     * Takes the first route-stream emission that has an entry under requestId. If none arrives
     * within ROUTE_WAITING_TIMEOUT seconds, the Maybe fails with a timeout error. Each
     * subscription sends the request again.
     */
    private fun getMapRoute(
        requestId: Int,
        routePoints: List<TmNavigatorRoutePoint>
    ): Maybe<TmNavigatorRoute> =
        mapNetwork.observeRoute()
            .filter { it[requestId.toString()] != null }
            .map { checkNotNull(it[requestId.toString()]) }
            .firstElement()
            .timeout(ROUTE_WAITING_TIMEOUT, TimeUnit.SECONDS)
            .doOnSubscribe {
                // Removes any route already stored under this id, so the filter above cannot match
                // an earlier result for the same points.
                if (mapNetwork.isConnectionServer) {
                    mapNetwork.removeRoute(requestId = requestId)
                }
                // Only coordinates are sent. Ids, types and addresses stay in routePoints and are
                // mapped back onto the response below.
                mapNetwork.requestRoute(
                    requestId = requestId,
                    routePoints = routePoints.map { it.toRoutePointRequest() }
                )
            }
            .doOnSuccess { mapRouteResponse ->
                if (mapRouteResponse.isSuccess.not()) throw GetRouteException()
            }
            .map { mapRouteResponse ->
                val tmRoutePoints = mapRouteResponse.routePoints
                    .mapIndexed { index, responseRoutePointResponse ->
                        when (index) {
                            // A response with isSuccess false has already been turned into a
                            // GetRouteException error by doOnSuccess. For example, with five
                            // returned points, index 0 takes the first requested point's id, type
                            // and address and index 4 takes the last one's. Indices 1 to 3 become
                            // Between points with id -1 and an empty address.
                            0 -> toTmNavigatorRoutePoint(
                                responseRoutePointResponse,
                                routePoints.first().id,
                                routePoints.first().type,
                                routePoints.first().mapPoint.address
                            )

                            // The when branches are checked in order. A one-point response
                            // therefore matches the index 0 branch, and the last requested point's
                            // data is not applied.
                            mapRouteResponse.routePoints.lastIndex -> toTmNavigatorRoutePoint(
                                responseRoutePointResponse,
                                routePoints.last().id,
                                routePoints.last().type,
                                routePoints.last().mapPoint.address
                            )

                            else -> toTmNavigatorRoutePoint(
                                responseRoutePointResponse,
                                -1L,
                                TmNavigatorRoutePointType.Between,
                                ""
                            )
                        }
                    }
                    .plus(routePoints.filter { it.type is TmNavigatorRoutePointType.Stop })
                // Stop points from the request are appended after all the response points.
                toTmNavigatorRoute(mapRouteResponse, tmRoutePoints)
            }

    /**
     * Copies the location's coordinates. The caller supplies the id, type and address.
     */
    private fun toTmNavigatorRoutePoint(
        location: GeoLocation,
        id: Long,
        type: TmNavigatorRoutePointType,
        address: String,
    ): TmNavigatorRoutePoint {
        return TmNavigatorRoutePoint(
            id = id,
            type = type,
            mapPoint = MapPoint(
                address = address,
                latitude = location.latitude,
                longitude = location.longitude
            )
        )
    }

    /**
     * Used for the points of a route response, with the id, type and address taken from the
     * requested points or set as defaults.
     */
    private fun toTmNavigatorRoutePoint(
        response: RoutePointResponse,
        id: Long,
        type: TmNavigatorRoutePointType,
        address: String,
    ): TmNavigatorRoutePoint {
        return TmNavigatorRoutePoint(
            id = id,
            type = type,
            mapPoint = MapPoint(
                address = address,
                latitude = response.latitude,
                longitude = response.longitude
            )
        )
    }

    private fun TmNavigatorRoutePoint.toRoutePointRequest(): RoutePointRequest {
        return RoutePointRequest(mapPoint.latitude, mapPoint.longitude)
    }

    /**
     * Distance and time come from the response, and the point list comes from the caller.
     */
    private fun toTmNavigatorRoute(response: RouteResponse, routePoints: List<TmNavigatorRoutePoint>): TmNavigatorRoute {
        return TmNavigatorRoute(response.totalDistance, response.routeTime, routePoints)
    }

    /**
     * Road events keep their own id and address from the response.
     */
    private fun toTmNavigatorRoutePoint(response: RoadEventResponse, type: TmNavigatorRoutePointType): TmNavigatorRoutePoint {
        return TmNavigatorRoutePoint(
            id = response.id,
            type = type,
            mapPoint = MapPoint(
                address = response.address,
                latitude = response.latitude,
                longitude = response.longitude
            )
        )
    }

    private companion object {
        /**
         * Used by the timeout in getMapRoute.
         */
        private const val ROUTE_WAITING_TIMEOUT = 10L // in seconds
    }
}
