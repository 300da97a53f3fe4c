/*
 * Sends route and road-event requests through Network and turns the server's replies into
 * BehaviorSubjects. Answers arrive asynchronously: they reach the observe streams only when
 * Network hands a packet to the matching receive method. Each receive method reads its packet in
 * order with its own Reader, so a short or malformed buffer throws out of that method and leaves
 * the subject unchanged.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.map.MapNetwork
import ru.zenrenix.www.core.data.network.map.RoadEventAttributeResponse
import ru.zenrenix.www.core.data.network.map.RoadEventResponse
import ru.zenrenix.www.core.data.network.map.RoadEventTypeIconResponse
import ru.zenrenix.www.core.data.network.map.RoadEventTypeResponse
import ru.zenrenix.www.core.data.network.map.RoadEventTypesResponse
import ru.zenrenix.www.core.data.network.map.RoadEventsSettingsResponse
import ru.zenrenix.www.core.data.network.map.RoutePointRequest
import ru.zenrenix.www.core.data.network.map.RoutePointResponse
import ru.zenrenix.www.core.data.network.map.RouteResponse

/**
 * Маршруты, рассчитанные сервером, и дорожные события.
 *
 * Route reply: [int request id][bool success][float km][int minutes][int n]{[double lat][double lon]}.
 * Rights: [bool can create][bool can view]. Types: [int version][int n]{[int id][byte icon][string name]}.
 * Events (the whole current list): [int n]{[long id][int type][string address][double lat][double lon]
 * [string comment][int m]{[int id][bool][string][float][double]}}. Strings are [int length][bytes].
 */
class MapNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), MapNetwork {

    /**
     * Routes keyed by request id as a string; receiveRoute adds entries, removeRoute drops them,
     * and the whole map is emitted each time.
     */
    private val routeSubject = BehaviorSubject.createDefault<Map<String, RouteResponse>>(emptyMap())
    /**
     * Emissions equal to the previous one are dropped by observeRoadEventsSettings.
     */
    private val roadEventsSettingsSubject = BehaviorSubject.createDefault(RoadEventsSettingsResponse())
    private val roadEventTypesSubject = BehaviorSubject.createDefault(RoadEventTypesResponse())
    /**
     * Each events packet replaces this list as a whole.
     */
    private val roadEventsSubject = BehaviorSubject.createDefault<List<RoadEventResponse>>(emptyList())

    /**
     * Read from Network on every access, never cached.
     */
    override val isConnectionServer: Boolean
        get() = network.isConnectionServer

    /**
     * hide() keeps callers from pushing values into the subject.
     */
    override fun observeRoute(): Observable<Map<String, RouteResponse>> = routeSubject.hide()

    /**
     * Points are split into two parallel arrays, where index i of each is point i; the reply comes
     * later through receiveRoute under the same requestId.
     */
    override fun requestRoute(requestId: Int, routePoints: List<RoutePointRequest>) {
        network.sendRouteCalculation(
            requestId,
            routePoints.map { it.latitude }.toDoubleArray(),
            routePoints.map { it.longitude }.toDoubleArray()
        )
    }

    /**
     * Synchronized with receiveRoute, so two read-modify-write updates of the map can't drop each
     * other's change.
     */
    @Synchronized
    override fun removeRoute(requestId: Int) {
        // Removing an id that isn't there still emits the unchanged map.
        routeSubject.onNext(routeSubject.value.orEmpty() - requestId.toString())
    }

    override fun observeRoadEventsSettings(): Observable<RoadEventsSettingsResponse> =
        roadEventsSettingsSubject.distinctUntilChanged()

    override fun observeRoadEventTypes(): Observable<RoadEventTypesResponse> = roadEventTypesSubject.hide()

    /**
     * The reply arrives through receiveRoadEventTypes.
     */
    override fun requestRoadEventTypes() {
        network.sendRoadEventTypesReq()
    }

    override fun observeRoadEvents(): Observable<List<RoadEventResponse>> = roadEventsSubject.hide()

    /**
     * Only sends the event; roadEventsSubject changes only when the server sends a new events
     * packet.
     */
    override fun createRoadEvent(typeId: Int, latitude: Double, longitude: Double, comment: String) {
        network.sendCreateRoadEvent(typeId, latitude, longitude, comment)
    }

    /**
     * Named arguments are evaluated in the order written, so this order is the read order on the
     * wire; reordering them would misread the packet.
     */
    @Synchronized
    override fun receiveRoute(buf: ByteArray) {
        val reader = Reader(buf, network.charsetName)
        val requestId = reader.int()
        // Example: with 2 points the packet is 17 header bytes plus 4 doubles, 49 bytes in all; a
        // negative count makes List throw.
        val route = RouteResponse(
            isSuccess = reader.bool(),
            totalDistance = reader.float(),
            routeTime = reader.int(),
            routePoints = List(reader.int()) { RoutePointResponse(reader.double(), reader.double()) }
        )
        // A second reply with the same id replaces the first.
        routeSubject.onNext(routeSubject.value.orEmpty() + (requestId.toString() to route))
    }

    override fun receiveRoadEventsSettings(buf: ByteArray) {
        val reader = Reader(buf, network.charsetName)
        // Two booleans passed positionally in wire order.
        roadEventsSettingsSubject.onNext(RoadEventsSettingsResponse(reader.bool(), reader.bool()))
    }

    override fun receiveRoadEventTypes(buf: ByteArray) {
        val reader = Reader(buf, network.charsetName)
        // The version precedes the count and goes out with the list.
        val version = reader.int()
        val types = List(reader.int()) {
            // The icon byte is read unsigned, 0 to 255, before from() maps it.
            RoadEventTypeResponse(
                id = reader.int(),
                typeIcon = RoadEventTypeIconResponse.from(reader.byte()),
                name = reader.string()
            )
        }
        roadEventTypesSubject.onNext(RoadEventTypesResponse(version, types))
    }

    override fun receiveRoadEvents(buf: ByteArray) {
        val reader = Reader(buf, network.charsetName)
        val roadEvents = List(reader.int()) {
            RoadEventResponse(
                id = reader.long(),
                typeId = reader.int(),
                address = reader.string(),
                latitude = reader.double(),
                longitude = reader.double(),
                comment = reader.string(),
                attributes = List(reader.int()) {
                    // Every attribute carries all four values on the wire, whatever its type, so
                    // each one must be read.
                    RoadEventAttributeResponse(
                        id = reader.int(),
                        booleanValue = reader.bool(),
                        stringValue = reader.string(),
                        floatValue = reader.float(),
                        doubleValue = reader.double()
                    )
                }
            )
        }
        roadEventsSubject.onNext(roadEvents)
    }

    /**
     * A sequential cursor over one packet: each call advances the position, so calls must follow
     * the wire order.
     */
    private class Reader(buf: ByteArray, private val charsetName: String) {
        /**
         * Little-endian: bytes 01 00 00 00 read as int 1.
         */
        private val buffer = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN)

        /**
         * The mask makes byte -1 read as 255.
         */
        fun byte(): Int = buffer.get().toInt() and 0xFF
        fun bool(): Boolean = buffer.get().toInt() != 0
        fun int(): Int = buffer.int
        fun long(): Long = buffer.long
        fun float(): Float = buffer.float
        fun double(): Double = buffer.double
        /**
         * A negative length throws NegativeArraySizeException; a length past the end throws
         * BufferUnderflowException.
         */
        fun string(): String {
            val bytes = ByteArray(buffer.int)
            buffer.get(bytes)
            return String(bytes, Charset.forName(charsetName))
        }
    }
}
