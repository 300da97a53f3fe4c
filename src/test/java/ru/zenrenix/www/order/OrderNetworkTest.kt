/*
 * Runs OrderNetworkImpl and OrderNetworkSourceImpl against a ServerPeer from the PlayedServer
 * rule, with auth off. setUp blocks until the network reports that it is connected. Each test
 * starts a driver action or subscription, reads the client's message with readUntil and checks its
 * little-endian fields with Utils.ByteaToInt. The peer then replies, and the test waits on the
 * returned Completable or observable for the result. step repeats this round trip for each state
 * change of order 501, answering with MSGID_ORDER_DRIVER_CONFIRMED and the state's ordinal.
 */
package ru.zenrenix.www.order

import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.order.OrderListTest.Packet
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.order.OrderFinishedResult
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderStateResponse
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.utils.Utils
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer

/**
 * The order network against a server socket the test plays: orders arrive in the lists, and each
 * driver action goes to the server and comes back as the order's new state.
 */
@RunWith(RobolectricTestRunner::class)
class OrderNetworkTest {

    @get:Rule
    val played = PlayedServer()
    private val network = played.network
    /**
     * The three lateinit fields are set in setUp, before any test body runs.
     */
    private lateinit var orderNetwork: OrderNetworkImpl
    private lateinit var orderSource: OrderNetworkSourceImpl
    private lateinit var peer: ServerPeer

    @Before
    fun setUp() {
        network.setNeedAuth(false)
        val settings = OrderSettingsNetworkImpl(network)
        orderNetwork = OrderNetworkImpl(network, settings)
        orderSource = OrderNetworkSourceImpl(orderNetwork)
        peer = played.start(orderNetwork, settings)
        // Blocks until the network emits true for connected. If none comes within 5 s, timeout
        // throws and setUp fails.
        network.observeIsConnected().filter { it }.timeout(5, TimeUnit.SECONDS).blockingFirst()
    }

    @Test
    fun freeOrdersArriveInTheListWithTheirParts() {
        orderNetwork.sendSubscribeFreeOrders()
        val subscribe = peer.readUntil(Consts.UNI_EXTRA_SUBSCRIBE_ORDERS.toInt())
        // The subscribe body's first byte is expected to be 1.
        assertEquals(1, subscribe[0].toInt())

        val list = Packet().b(1).i(0).b(3).i(2)
            .order(501, "Lenina 1", "Airport", parts = 0, client = "Ivan")
            .order(502, "Mira 5", "Station", parts = 2, client = "Olga")
        peer.sendUni(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES.toInt(), list.bytes())

        // Filters on size 2 because the list may emit earlier values before the packet is applied.
        val orders = orderNetwork.observeFreeOrders().filter { it.size == 2 }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(501, 502), orders.map { it.orderId })
        assertEquals("Lenina 1", orders[0].startAddressFull)
        assertEquals("Airport", orders[0].finishAddress)
        assertTrue(orders[1].isCombineOrder)
        // The part names come from order's recursion: client "Olga" gives "Olga 1" and "Olga 2".
        assertEquals(listOf("Olga 1", "Olga 2"), orders[1].combineOrderParts.map { it.clientName })

        // This packet carries only id 501, and the list must shrink to the remaining order 502.
        peer.sendUni(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES.toInt(), Packet().b(1).i(0).b(2).i(1).i(501).bytes())
        val left = orderNetwork.observeFreeOrders().filter { it.size == 1 }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(502, left.single().orderId)
    }

    @Test
    fun theDriverTakesAnOrderAndDrivesItToTheEnd() {
        // test() subscribes at once, so the accept request is sent before readUntil looks for it.
        // The body holds 501 at offset 0 and 7 at offset 4.
        val accept = orderSource.acceptOrder(501, 7, false).test()
        val request = peer.readUntil(Consts.MSGID_GET_ORDER.toInt())
        assertEquals(501, Utils.ByteaToInt(request, 0))
        assertEquals(7, Utils.ByteaToInt(request, 4))
        // The accept completes only after both replies. The incoming record with status 2 and 7
        // minutes is what the current order's status and timeToStartAddress are checked against.
        peer.send(Consts.MSGID_ORDER_ACCEPTED.toInt(), Packet().i(501).b(1).s("").bytes())
        peer.send(Consts.MSGID_ORDER_INCOMING.toInt(), Packet().order(501, "Lenina 1", "Airport", parts = 0, client = "Ivan", status = 2, minutes = 7).bytes())
        accept.awaitDone(5, TimeUnit.SECONDS).assertComplete()
        // Filters on id 501 because the current order may emit other values first.
        val current = orderNetwork.observeCurrentOrder().map { it.value }.filter { it.orderId == 501 }
            .timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals(OrderStateResponse.ACCEPTED, current.status)
        assertEquals(7, current.timeToStartAddress)

        step(orderSource.moveToAddress(501), Consts.UNI_EXTRA_MOVING_TO_SOURCE_ADDRESS.toInt(), state = OrderStateResponse.MOVE_TO_ADDRESS)
        step(orderSource.atPlaceOrder(501, false), Consts.MSGID_ATPLACE.toInt(), state = OrderStateResponse.AT_PLACE)
        step(orderSource.clientInside(501, 0), Consts.MSGID_INSIDE.toInt(), state = OrderStateResponse.CLIENT_INSIDE)

        // Subscribes before the finish is sent, so the result emitted on the server's reply is
        // captured.
        val finished = orderNetwork.observeOrderFinishedResult().test()
        val finish = orderSource.finishOrder().test()
        assertEquals(501, Utils.ByteaToInt(peer.readUntil(Consts.MSGID_ORDER_TERMINATE.toInt()), 0))
        // The reply is a single byte: the ordinal of ORDER_TERMINATED.
        peer.send(Consts.MSGID_ORDER_TERMINATE.toInt(), byteArrayOf(OrderFinishedResult.ORDER_TERMINATED.ordinal.toByte()))
        finish.awaitDone(5, TimeUnit.SECONDS).assertComplete()
        finished.assertValue(OrderFinishedResult.ORDER_TERMINATED)
        // After the finish, the current order is expected to carry id 0.
        assertEquals(0, orderNetwork.observeCurrentOrder().blockingFirst().value.orderId)
    }

    @Test
    fun refusingTheCurrentOrderSendsTheReason() {
        peer.send(Consts.MSGID_ORDER_INCOMING.toInt(), Packet().order(777, "Lenina 1", "Airport", parts = 0, client = "Ivan", status = 2).bytes())
        // Waits until 777 is the current order before the cancel is sent.
        orderNetwork.observeCurrentOrder().filter { it.value.orderId == 777 }.timeout(5, TimeUnit.SECONDS).blockingFirst()

        val cancel = orderSource.cancelCurrentOrder(777, 3, "Flat tyre").test()
        val request = peer.readUntil(Consts.MSGID_ORDER_CANCEL_DRV.toInt())
        assertEquals(777, Utils.ByteaToInt(request, 0))
        assertEquals(3, Utils.ByteaToInt(request, 4))
        // Body layout: id at 0, reason at 4, text length at 8, text from 12. For "Flat tyre" the
        // length is 9, so bytes 12 to 20 hold the text, decoded with the platform charset.
        assertEquals("Flat tyre", String(request, 12, Utils.ByteaToInt(request, 8)))
        // The reply is the ordinal of ORDER_CANCELED_BY_DRIVER as a single byte.
        peer.send(Consts.MSGID_ORDER_TERMINATE.toInt(), byteArrayOf(OrderFinishedResult.ORDER_CANCELED_BY_DRIVER.ordinal.toByte()))
        cancel.awaitDone(5, TimeUnit.SECONDS).assertComplete()
    }

    /**
     * Subscribes to the action, checks that the request for message id starts with 501, and
     * confirms with 501 and the state's ordinal. It then waits for completion and reads back the
     * current order's status.
     */
    private fun step(action: Completable, id: Int, state: OrderStateResponse) {
        val observer = action.test()
        assertEquals(501, Utils.ByteaToInt(peer.readUntil(id), 0))
        // The status is sent as the enum ordinal, so it decodes only while the client reads it by
        // the same ordering.
        peer.send(Consts.MSGID_ORDER_DRIVER_CONFIRMED.toInt(), Packet().i(501).b(state.ordinal).bytes())
        observer.awaitDone(5, TimeUnit.SECONDS).assertComplete()
        assertEquals(state, orderNetwork.observeCurrentOrder().blockingFirst().value.status)
    }
}
