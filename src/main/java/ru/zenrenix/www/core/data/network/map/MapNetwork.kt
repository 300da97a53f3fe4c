/*
 * Streams routes, road event settings, road event types and road events from the server, each fed
 * by its own receive method. Route requests are keyed by an int id, and that id later appears as a
 * string key in observeRoute.
 */
package ru.zenrenix.www.core.data.network.map

import io.reactivex.Observable

interface MapNetwork {

    val isConnectionServer: Boolean

    /**
     * Routes received from the server, by request id as a string.
     */
    fun observeRoute(): Observable<Map<String, RouteResponse>>

    fun requestRoute(requestId: Int, routePoints: List<RoutePointRequest>)

    /**
     * Takes the same int id that was used in requestRoute.
     */
    fun removeRoute(requestId: Int)

    fun observeRoadEventsSettings(): Observable<RoadEventsSettingsResponse>

    fun observeRoadEventTypes(): Observable<RoadEventTypesResponse>

    fun requestRoadEventTypes()

    fun observeRoadEvents(): Observable<List<RoadEventResponse>>

    fun createRoadEvent(typeId: Int, latitude: Double, longitude: Double, comment: String)

    fun receiveRoute(buf: ByteArray)

    fun receiveRoadEventsSettings(buf: ByteArray)

    fun receiveRoadEventTypes(buf: ByteArray)

    fun receiveRoadEvents(buf: ByteArray)
}
