package ru.zenrenix.www.order

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.data.network.order.receiveOrderUniMessage
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetworkImpl
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet
import ru.zenrenix.www.order.controller.order.toOrderSettingsEntity
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.regularorder.data.toRegularOrder
import ru.zenrenix.www.order.regularorder.domain.RegularOrderModel
import ru.zenrenix.www.order.regularorder.domain.RegularOrderRepository
import ru.zenrenix.www.order.regularorder.presentation.RegularOrderPresenter
import ru.zenrenix.www.order.regularorder.presentation.RegularOrderView

/**
 * The server lets the driver refuse his pre-orders and the orders in his queue: the order settings
 * say so, also after the order settings packet that follows, so the cards of those orders offer the refusal;
 * the seconds to refuse a queued order, sent after that packet, reach them too, so its card counts them down
 * from the order's queuing and no longer offers the refusal once they are over.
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

    @Test
    fun aQueuedOrdersRefuseCountsFromItsQueuingAndIsGoneOnceOver() {
        RxAndroidPlugins.reset()                        // the card renders on the main looper, not on an earlier class's trampoline (Rx threads)
        val network = RecordingNetwork()
        val settings = OrderSettingsNetworkImpl(network)
        val orders = OrderNetworkImpl(network, settings)
        orders.sendInQueueOrder(502).subscribe({}, {})
        val queue = OrderListTest.Packet().b(3).i(0).b(3).i(1).order(502, "Moscow, Arbat 12", "Sheremetyevo, Terminal B", parts = 0)
        receiveOrderUniMessage(orders, settings, RefuseReasonNetworkImpl(network), Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, queue.bytes(), "UTF-8")
        // the server's one second to refuse it passes before its card opens
        Thread.sleep(1_100)

        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegularOrderRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observeOrder" -> orders.observeMyQueueOrder(502).map { order -> order.map { it.toRegularOrder(false, null, 0) } }
                "observeOrderSettings" -> Observable.just(
                    OrderSettingsResponse(isEnabledRefuseOrdersInQueue = true, refuseSecondsOrderInQueue = 1).toOrderSettingsEntity(101, false, false).toOrderSettings()
                )
                "getNavigatorSettings" -> NavigatorSettings(false, MapNavigatorType.values().first(), false)
                "getUseRefuseButton" -> true
                else -> when (method.returnType) {
                    Observable::class.java -> Observable.never<Any>()
                    List::class.java -> emptyList<Any>()
                    java.lang.Boolean.TYPE -> false
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
            }
        } as RegularOrderRepository
        val refuseButtons = mutableListOf<String>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegularOrderView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "equals" -> return@newProxyInstance proxy === args[0]
                "renderRefuseButton" -> refuseButtons += args.joinToString(" ")
            }
            null
        } as RegularOrderView
        RegularOrderPresenter(RegularOrderModel(MessagesTestKit, 502, OrderCategory.CategoryMyQueue, repository)).attachView(view)
        // the card draws once the order has come through its schedulers, also behind a screen's frame that an earlier test left due
        repeat(200) { if (refuseButtons.isEmpty()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }

        assertEquals("false 1 1", refuseButtons.last())
    }
}
