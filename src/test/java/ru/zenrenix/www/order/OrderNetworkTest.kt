package ru.zenrenix.www.order

import io.reactivex.Completable
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.startAgainst
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.order.OrderFinishedResult
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderStateResponse
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.utils.Utils

/**
 * The order network against a server socket the test plays: orders arrive in the lists, and each
 * driver action goes to the server and comes back as the order's new state.
 */
@RunWith(RobolectricTestRunner::class)
class OrderNetworkTest {

    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val network = Network.getInstance()
    private lateinit var orderNetwork: OrderNetworkImpl
    private lateinit var orderSource: OrderNetworkSourceImpl
    private lateinit var peer: Peer

    @Before
    fun setUp() {
        network.setNeedAuth(false)
        val settings = OrderSettingsNetworkImpl(network)
        orderNetwork = OrderNetworkImpl(network, settings)
        orderSource = OrderNetworkSourceImpl(orderNetwork)
        startAgainst(network, server, orderNetwork, settings)
        peer = Peer(server.accept())
        network.observeIsConnected().filter { it }.timeout(5, TimeUnit.SECONDS).blockingFirst()
    }

    @After
    fun tearDown() {
        network.stopNetwork()
        server.close()
    }

    @Test
    fun freeOrdersArriveInTheListWithTheirParts() {
        orderNetwork.sendSubscribeFreeOrders()
        val subscribe = peer.readUntil(uni = Consts.UNI_EXTRA_SUBSCRIBE_ORDERS.toInt())
        assertEquals(1, subscribe[0].toInt())

        val list = Packet().b(1).i(0).b(3).i(2)
            .order(501, "Lenina 1", "Airport", "Ivan", parts = emptyList())
            .order(502, "Mira 5", "Station", "Olga", parts = listOf(601 to "Petr", 602 to "Anna"))
        peer.sendUni(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES.toInt(), list.bytes())

        val orders = orderNetwork.observeFreeOrders().filter { it.size == 2 }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(501, 502), orders.map { it.orderId })
        assertEquals("Lenina 1", orders[0].startAddressFull)
        assertEquals("Airport", orders[0].finishAddress)
        assertTrue(orders[1].isCombineOrder)
        assertEquals(listOf("Petr", "Anna"), orders[1].combineOrderParts.map { it.clientName })

        peer.sendUni(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES.toInt(), Packet().b(1).i(0).b(2).i(1).i(501).bytes())
        val left = orderNetwork.observeFreeOrders().filter { it.size == 1 }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(502, left.single().orderId)
    }

    @Test
    fun theDriverTakesAnOrderAndDrivesItToTheEnd() {
        val accept = orderSource.acceptOrder(501, 7, false).test()
        val request = peer.readUntil(msg = Consts.MSGID_GET_ORDER.toInt())
        assertEquals(501, Utils.ByteaToInt(request, 0))
        assertEquals(7, Utils.ByteaToInt(request, 4))
        peer.send(Consts.MSGID_ORDER_ACCEPTED.toInt(), Packet().i(501).b(1).s("").bytes())
        peer.send(Consts.MSGID_ORDER_INCOMING.toInt(), Packet().order(501, "Lenina 1", "Airport", "Ivan", emptyList(), status = 2, minutes = 7).bytes())
        accept.awaitDone(5, TimeUnit.SECONDS).assertComplete()
        val current = orderNetwork.observeCurrentOrder().map { it.value }.filter { it.orderId == 501 }
            .timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(OrderStateResponse.ACCEPTED, current.status)
        assertEquals(7, current.timeToStartAddress)

        step(orderSource.moveToAddress(501), uni = Consts.UNI_EXTRA_MOVING_TO_SOURCE_ADDRESS.toInt(), state = OrderStateResponse.MOVE_TO_ADDRESS)
        step(orderSource.atPlaceOrder(501, false), msg = Consts.MSGID_ATPLACE.toInt(), state = OrderStateResponse.AT_PLACE)
        step(orderSource.clientInside(501, 0), msg = Consts.MSGID_INSIDE.toInt(), state = OrderStateResponse.CLIENT_INSIDE)

        val finished = orderNetwork.observeOrderFinishedResult().test()
        val finish = orderSource.finishOrder().test()
        assertEquals(501, Utils.ByteaToInt(peer.readUntil(msg = Consts.MSGID_ORDER_TERMINATE.toInt()), 0))
        peer.send(Consts.MSGID_ORDER_TERMINATE.toInt(), byteArrayOf(OrderFinishedResult.ORDER_TERMINATED.ordinal.toByte()))
        finish.awaitDone(5, TimeUnit.SECONDS).assertComplete()
        finished.assertValue(OrderFinishedResult.ORDER_TERMINATED)
        assertEquals(0, orderNetwork.observeCurrentOrder().blockingFirst().value.orderId)
    }

    @Test
    fun refusingTheCurrentOrderSendsTheReason() {
        peer.send(Consts.MSGID_ORDER_INCOMING.toInt(), Packet().order(777, "Lenina 1", "Airport", "Ivan", emptyList(), status = 2).bytes())
        orderNetwork.observeCurrentOrder().filter { it.value.orderId == 777 }.timeout(5, TimeUnit.SECONDS).blockingFirst()

        val cancel = orderSource.cancelCurrentOrder(777, 3, "Flat tyre").test()
        val request = peer.readUntil(msg = Consts.MSGID_ORDER_CANCEL_DRV.toInt())
        assertEquals(777, Utils.ByteaToInt(request, 0))
        assertEquals(3, Utils.ByteaToInt(request, 4))
        assertEquals("Flat tyre", String(request, 12, Utils.ByteaToInt(request, 8)))
        peer.send(Consts.MSGID_ORDER_TERMINATE.toInt(), byteArrayOf(OrderFinishedResult.ORDER_CANCELED_BY_DRIVER.ordinal.toByte()))
        cancel.awaitDone(5, TimeUnit.SECONDS).assertComplete()
    }

    private fun step(action: Completable, msg: Int = -1, uni: Int = -1, state: OrderStateResponse) {
        val observer = action.test()
        assertEquals(501, Utils.ByteaToInt(peer.readUntil(msg, uni), 0))
        peer.send(Consts.MSGID_ORDER_DRIVER_CONFIRMED.toInt(), Packet().i(501).b(state.ordinal).bytes())
        observer.awaitDone(5, TimeUnit.SECONDS).assertComplete()
        assertEquals(state, orderNetwork.observeCurrentOrder().blockingFirst().value.status)
    }

    /**
     * Little-endian, strings as an int length and UTF-8 bytes; order() writes the record
     * OrderPacketReader.readOrder reads.
     */
    private class Packet {
        private val out = ByteArrayOutputStream()
        fun b(v: Int) = apply { out.write(v) }
        fun i(v: Int) = apply { for (k in 0 until 4) out.write(v shr (8 * k)) }
        fun f(v: Float) = i(java.lang.Float.floatToIntBits(v))
        fun d(v: Double) = apply { val l = java.lang.Double.doubleToLongBits(v); i(l.toInt()); i((l ushr 32).toInt()) }
        fun s(v: String) = apply { val x = v.toByteArray(); i(x.size); out.write(x) }
        fun bytes(): ByteArray = out.toByteArray()

        fun order(id: Int, start: String, finish: String, client: String, parts: List<Pair<Int, String>>, status: Int = 0, minutes: Int = 5): Packet {
            i(id).b(status).i(0).i(if (parts.isEmpty()) 1 shl 3 else (1 shl 3) or (1 shl 7))
            i(0).i(0).i(0).s(client).s(client).s("").f(5f).s("79990000000")
            i(1).f(350f).f(350f).b(0).f(2.5f).i(minutes).f(7f).i(20).i(0).i(0)
            s(start).s(start).i(0).s(finish).i(0).i(0)
            i(2).b(0).d(55.75).d(37.61).s(start).b(2).d(55.97).d(37.41).s(finish)
            s("").s("").i(0).i(0)
            i(parts.size)
            parts.forEach { (partId, name) -> order(partId, start, finish, name, emptyList()) }
            return this
        }
    }

    /**
     * The server end: [byte id][int length] or [byte 43][short extra id][int length], then the payload.
     */
    private class Peer(val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream())

        fun readUntil(msg: Int = -1, uni: Int = -1): ByteArray {
            while (true) {
                val id = input.readByte().toInt()
                val head = ByteArray(if (id == Consts.MSGID_UNI_MESSAGE.toInt()) 6 else 4)
                input.readFully(head)
                val payload = ByteArray(Utils.ByteaToInt(head, head.size - 4))
                input.readFully(payload)
                if (id == msg && msg != Consts.MSGID_UNI_MESSAGE.toInt()) return payload
                if (id == Consts.MSGID_UNI_MESSAGE.toInt() && Utils.ByteaToShort(head, 0).toInt() == uni) return payload
            }
        }

        fun send(msgId: Int, payload: ByteArray) = write(byteArrayOf(msgId.toByte()) + le(payload.size) + payload)

        fun sendUni(extraId: Int, payload: ByteArray) =
            write(byteArrayOf(Consts.MSGID_UNI_MESSAGE, extraId.toByte(), (extraId shr 8).toByte()) + le(payload.size) + payload)

        private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

        private fun write(bytes: ByteArray) {
            socket.getOutputStream().write(bytes)
            socket.getOutputStream().flush()
        }
    }
}
