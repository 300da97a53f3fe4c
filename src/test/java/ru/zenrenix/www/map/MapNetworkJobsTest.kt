package ru.zenrenix.www.map

import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.Network.startAgainst
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import io.reactivex.Observable
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.LocationNetworkImpl
import ru.zenrenix.www.core.data.network.MapNetworkImpl
import ru.zenrenix.www.core.data.network.location.LocationRequest
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.map.tmnavigator.data.TmNavigatorRepositoryImpl
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePointType

/**
 * Positions and routes through the real Network against a server socket that the test plays.
 */
@RunWith(RobolectricTestRunner::class)
class MapNetworkJobsTest {

    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val network = Network.getInstance()
    private lateinit var mapNetwork: MapNetworkImpl

    @Before
    fun setUp() {
        mapNetwork = MapNetworkImpl(network)
        startAgainst(network, server, mapNetwork)
    }

    @After
    fun tearDown() {
        network.stopNetwork()
        server.close()
    }

    @Test
    fun locationReachesTheServer() {
        val peer = ServerPeer(server.accept())
        peer.readUntil(Consts.MSGID_PROTO_VERSION.toInt())
        assertTrue(LocationNetworkImpl(network).sendLocation(LocationRequest(55.75, 37.62, 1000, 36F, 90, 7)))

        val payload = peer.readUntil(Consts.MSGID_GPS_COORDS.toInt())
        assertEquals(55.75, payload.double(0), 1e-9)
        assertEquals(37.62, payload.double(8), 1e-9)
        assertEquals(1000, payload.int(16))
        assertEquals(7, payload[26].toInt())
    }

    @Test
    fun navigatorGetsTheRouteFromTheServer() {
        val peer = ServerPeer(server.accept())
        peer.readUntil(Consts.MSGID_PROTO_VERSION.toInt())
        val start = TmNavigatorRoutePoint(1, TmNavigatorRoutePointType.Start, MapPoint("Lenina 1", 55.0, 37.0))
        val finish = TmNavigatorRoutePoint(2, TmNavigatorRoutePointType.Finish, MapPoint("Mira 5", 55.1, 37.1))
        val repository = TmNavigatorRepositoryImpl(NoLocation, mapNetwork)

        val route = repository.getRoute(listOf(start, finish)).toSingle()
        val answered = Thread {
            val request = peer.readUntil(Consts.UNI_EXTRA_ORDER_ROUTE_CALCULATION.toInt())
            val points = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN)
                .putDouble(55.0).putDouble(37.0).putDouble(55.05).putDouble(37.05).putDouble(55.1).putDouble(37.1)
            peer.sendUni(Consts.UNI_EXTRA_ORDER_ROUTE_CALCULATION.toInt(),
                request.copyOfRange(0, 4) + byteArrayOf(1) + le(java.lang.Float.floatToIntBits(12.5F)) + le(19) + le(3) + points.array())
        }.apply { start() }
        val result = route.blockingGet()
        answered.join()

        assertEquals(12.5F, result.totalDistance)
        assertEquals(19, result.routeTime)
        assertEquals(listOf(1L, -1L, 2L), result.routePoints.map { it.id })
        assertEquals("Mira 5", result.routePoints.last().mapPoint.address)
    }

    private object NoLocation : LocationSource {
        override fun connect() = Unit
        override fun disconnect() = Unit
        override fun observeLocation(): Observable<GeoLocation> = Observable.never()
        override fun observeLocationStatus(): Observable<Boolean> = Observable.just(false)
        override fun getLastLocation(): GeoLocation? = null
        override fun getLastStatus() = false
        override fun getDistanceBetween(latitudeA: Double, longitudeA: Double, latitudeB: Double, longitudeB: Double): Double? = null
    }

    private fun ByteArray.double(offset: Int) = ByteBuffer.wrap(this, offset, 8).order(ByteOrder.LITTLE_ENDIAN).double
    private fun ByteArray.int(offset: Int) = ByteBuffer.wrap(this, offset, 4).order(ByteOrder.LITTLE_ENDIAN).int

    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())
}
