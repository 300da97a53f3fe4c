package ru.zenrenix.www.order

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * The server lets the driver refuse his pre-orders and the orders in his queue: the order settings
 * say so, also after the order settings packet that follows, so the cards of those orders offer the refusal;
 * the seconds to refuse a queued order, sent after that packet, reach them too, so its card counts them down.
 */
@RunWith(RobolectricTestRunner::class)
class PreOrderRefuseJobTest {

    @get:Rule
    val played = PlayedServer()

    @Test
    fun theServersLeaveToRefusePreOrdersAndQueueOrdersReachesTheOrderSettings() {
        played.network.setNeedAuth(false)
        val settings = OrderSettingsNetworkImpl(played.network)
        val peer = played.start(settings)

        peer.sendUni(Consts.UNI_EXTRA_ALLOW_CANCEL_PRIOR_ORDER.toInt(), Packet().b(1).get())
        peer.sendUni(Consts.UNI_EXTRA_ALLOW_CANCEL_ORDER_IN_QUEUE.toInt(), Packet().b(1).get())
        val access = Packet().b(0).apply { repeat(7) { b(1) } }
        peer.sendUni(Consts.UNI_EXTRA_ORDER_TYPE_ACCESS_AND_AUTO_CLOSE_BILL_TIME.toInt(),
            access.b(1).b(0).i(0).b(1).i(60).i(3).b(1).b(1).b(1).i(10).i(0).get())
        peer.sendUni(Consts.UNI_EXTRA_REJECT_ORDER_IN_QUEUE_TIME.toInt(), Packet().i(45).get())

        MessagesTestKit.awaitUntil { settings.getOrderSettings().refuseSecondsOrderInQueue != 0 }
        assertEquals(45, settings.getOrderSettings().refuseSecondsOrderInQueue)
        assertTrue(settings.getOrderSettings().isEnabledRefusePreOrders)
        assertTrue(settings.getOrderSettings().isEnabledRefuseOrdersInQueue)
    }
}
