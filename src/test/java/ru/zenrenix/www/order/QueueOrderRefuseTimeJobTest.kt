package ru.zenrenix.www.order

import org.junit.Assert.assertEquals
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
 * The server gives the seconds the driver has to refuse an order he has put in his queue, after
 * the order settings packet: the order settings carry them, so the queued order's card counts them down.
 */
@RunWith(RobolectricTestRunner::class)
class QueueOrderRefuseTimeJobTest {

    @get:Rule
    val played = PlayedServer()

    @Test
    fun theServersRefuseTimeOfQueueOrdersReachesTheOrderSettings() {
        played.network.setNeedAuth(false)
        val settings = OrderSettingsNetworkImpl(played.network)
        val peer = played.start(settings)

        val access = Packet().b(0).apply { repeat(7) { b(1) } }
        peer.sendUni(Consts.UNI_EXTRA_ORDER_TYPE_ACCESS_AND_AUTO_CLOSE_BILL_TIME.toInt(),
            access.b(1).b(0).i(0).b(1).i(60).i(3).b(1).b(1).b(1).i(10).i(0).get())
        peer.sendUni(Consts.UNI_EXTRA_REJECT_ORDER_IN_QUEUE_TIME.toInt(), Packet().i(45).get())

        MessagesTestKit.awaitUntil { settings.getOrderSettings().refuseSecondsOrderInQueue != 0 }
        assertEquals(45, settings.getOrderSettings().refuseSecondsOrderInQueue)
    }
}
