/*
 * Reserves a car through the car reservation network on a played server, with the account network
 * started on the same connection. The test sends three unprompted frames (withdrawal and calendar
 * settings, the offered car and whether it can be accepted) and waits until the shared
 * ReservationCarStorage says it can accept. It then checks the menu flag, the calendar setting and
 * the car, and accepts through the storage. That accept sends a frame the peer reads and answers,
 * and the storage records the result. One le overload writes an int as four little-endian bytes,
 * the other reads one back, and str prefixes UTF-8 bytes with their length.
 */
package ru.zenrenix.www.carreservation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.Storage.Cars.ReservationCarResult
import ru.zenrenix.www.Storage.Cars.ReservationCarStorage
import ru.zenrenix.www.Storage.Cars.ReservationCarType
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.AccountNetworkImpl
import ru.zenrenix.www.core.data.network.CarReservationNetworkImpl
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.messages.MessagesTestKit.awaitUntil

/**
 * A car is reserved from the menu: the server offers the car, the menu item and the calendar item
 * show, and the driver accepts the reservation.
 */
@RunWith(RobolectricTestRunner::class)
class CarReservationJobTest {

    @get:Rule
    val played = PlayedServer()
    private val network = played.network
    private val carReservationNetwork = CarReservationNetworkImpl(network)
    private lateinit var peer: ServerPeer

    @Before
    fun setUp() {
        peer = played.start(carReservationNetwork, AccountNetworkImpl(network))
    }

    @Test
    fun reservedCarIsAcceptedFromTheMenu() {
        // the withdrawal settings, then the calendar's: allowed, no depth
        peer.sendUni(Consts.UNI_EXTRA_WITHDRAW_SUM_LIMIT.toInt(), byteArrayOf(1) + le(0) + le(0) + str("") + byteArrayOf(1) + le(0))
        // The car info holds 12, four strings, then 81, which the accept frame is later expected
        // to echo, then two ints 43,200 apart and a 0.
        peer.sendUni(Consts.UNI_EXTRA_RESERVED_CAR_INFO.toInt(), le(12) + str("Skoda") + str("Octavia") + str("White") + str("A123BC") +
                le(81) + le(1_700_000_000) + le(1_700_043_200) + le(0))
        peer.sendUni(Consts.UNI_EXTRA_IS_CAN_ACCEPT_RELEASE_RESERVED_CAR.toInt(), byteArrayOf(1, 0))
        // The frames are handled off the test thread, so the test polls the storage until it can
        // accept.
        awaitUntil { ReservationCarStorage.canAccept }

        assertTrue(carReservationNetwork.menuCarReservationVisible)
        assertTrue(carReservationNetwork.observeReservationCalendarSettings().blockingFirst().isAllowSchedule)
        assertEquals("Skoda Octavia", ReservationCarStorage.carToReserve!!.let { "${it.mark} ${it.model}" })

        ReservationCarStorage.processReservationCar("Taking it")
        // The accept frame's first four bytes, read little-endian, must be the 81 sent in the car
        // info.
        assertEquals(81, le(peer.readUntil(Consts.UNI_EXTRA_ACCEPT_RESERVED_CAR.toInt())))
        peer.sendUni(Consts.UNI_EXTRA_ACCEPT_RESERVED_CAR.toInt(), le(0))
        awaitUntil { ReservationCarStorage.lastResult != null }
        assertEquals(ReservationCarResult(ReservationCarType.ACCEPT, 0), ReservationCarStorage.lastResult)
    }

    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    /**
     * Reads only the first four bytes, low byte first; [81, 0, 0, 0, ...] gives 81 and anything
     * after them is ignored.
     */
    private fun le(bytes: ByteArray) = java.nio.ByteBuffer.wrap(bytes, 0, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int

    /**
     * Kotlin's toByteArray encodes UTF-8, and an empty string yields just the four zero bytes of
     * its length.
     */
    private fun str(s: String) = s.toByteArray().let { le(it.size) + it }
}
