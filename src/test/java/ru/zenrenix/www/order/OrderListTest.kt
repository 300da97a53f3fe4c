/*
 * Feeds order list screens with server packets decoded by receiveOrderUniMessage, with no socket,
 * over an in-memory Room database and OrderListRepositoryImpl. The first test reads an
 * OrderListModel's state directly. The other two attach an OrderListPresenter to a proxy view and
 * read the cards it renders: one draws their accent buttons, one checks their delayed-accept
 * timers. The nested Packet writer builds the little-endian messages these tests and others in the
 * package use; its order method writes one order record and, for a combined order, its parts as
 * nested records. Each test instance gets its own database, closed afterwards.
 */
package ru.zenrenix.www.order

import android.content.Context
import androidx.core.view.isVisible
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.data.network.order.receiveOrderUniMessage
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.view.LongClickButtonView
import ru.zenrenix.www.order.controller.order.toOrderSettingsEntity
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.CombineOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.RegularOrderItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListAccentButton
import ru.zenrenix.www.order.orderlist.data.OrderListRepositoryImpl
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory
import ru.zenrenix.www.order.orderlist.domain.OrderListModel
import ru.zenrenix.www.order.orderlist.presentation.OrderListPresenter
import ru.zenrenix.www.order.orderlist.presentation.OrderListView
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * A free-orders packet from the server reaches the free list screen's state, combined orders with
 * the number of their parts. The orders of My queue that the server has confirmed there offer no
 * "Into queue" on their cards.
 */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the DAOs be called directly from the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() = database.close()

    @Test
    fun freeOrdersFromTheServerShowInTheList() {
        // No connection is made: packets are handed straight to the decoder below.
        val network = Network.getInstance()
        val settingsNetwork = OrderSettingsNetworkImpl(network)
        val orderNetwork = OrderNetworkImpl(network, settingsNetwork)
        val model = OrderListModel(MessagesTestKit, OrderListCategory.CategoryFree, repository(orderNetwork))
        // Subscribes before the packet is received. The state is then read right after receiving,
        // with no wait.
        model.observeOrders().subscribe()

        // Order 501 is a single order and order 503 has two parts, 5030 and 5031.
        val packet = Packet().b(1).i(0).b(3).i(2)
            .order(501, "Moscow, Tverskaya 7", "Moscow, Leningradsky 37", parts = 0)
            .order(503, "Moscow, Lubyanka 2", "Moscow, Kurskaya 1", parts = 2)
        receiveOrderUniMessage(
            orderNetwork, settingsNetwork, RefuseReasonNetworkImpl(network),
            Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, packet.bytes(), "UTF-8"
        )

        val orders = model.state.orders
        assertEquals(listOf(501, 503), orders.map { it.remoteId })
        assertEquals("Moscow, Tverskaya 7", orders[0].startAddressFull)
        assertEquals("Moscow, Leningradsky 37", orders[0].finishAddress)
        assertEquals(listOf(false, true), orders.map { it.isCombineOrder })
        // The part count written by order(parts = 2) becomes the combined order's size.
        assertEquals(2, orders[1].combineOrdersSize)
    }

    @Test
    fun ordersConfirmedInMyQueueOfferNoIntoQueue() {
        // Installed at the start of each test that goes through listScreen.
        MessagesTestKit.install()
        val network = Network.getInstance()
        val settingsNetwork = OrderSettingsNetworkImpl(network)
        val orderNetwork = OrderNetworkImpl(network, settingsNetwork)
        // Default order settings. Cards rendered by the view go into cards.
        listScreen(orderNetwork, OrderListCategory.CategoryMyQueue, OrderSettingsResponse())

        // the driver's queue, then the server's answers to his confirms of both orders
        val queue = Packet().b(3).i(0).b(3).i(2)
            .order(503, "Moscow, Lubyanka 2", "Moscow, Kurskaya 1", parts = 2)
            .order(502, "Moscow, Arbat 12", "Sheremetyevo, Terminal B", parts = 0)
        receiveOrderUniMessage(
            orderNetwork, settingsNetwork, RefuseReasonNetworkImpl(network),
            Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, queue.bytes(), "UTF-8"
        )
        // One confirmation packet per order: its id, then the byte 1.
        listOf(503, 502).forEach { orderNetwork.receiveIsOrderConfirmedInMyQueue(Packet().i(it).b(1).bytes()) }
        // Maps each card to its information message item. A card of any other type fails the cast.
        val confirmed = { cards.map { (it as? CombineOrderItem)?.informationMessageItem ?: (it as RegularOrderItem).informationMessageItem } }
        // Waits because renders arrive asynchronously and the first ones may come before both
        // confirmations are applied.
        MessagesTestKit.awaitUntil { confirmed().size == 2 && confirmed().all { it.isConfirmedInMyQueue } }

        val buttons = cards.map {
            val button = LongClickButtonView(context)
            // Renders each card's accent button item onto a real LongClickButtonView, so
            // visibility and text come from the real render code.
            button.renderOrderListAccentButton((it as? CombineOrderItem)?.accentButtonItem ?: (it as RegularOrderItem).accentButtonItem)
            "${it.id} ${button.isVisible} ${button.text}"
        }
        // Both buttons are hidden with empty text. The card order follows the queue packet: 503,
        // then 502.
        assertEquals(listOf("503 false ", "502 false "), buttons)
    }

    /**
     * Replaced, not appended, on each renderList call, so it always holds the latest list.
     */
    private var cards = emptyList<BaseListItem>()

    /** The list screen of [category] with the order settings [settings]; its shown cards go to [cards]. */
    private fun listScreen(orderNetwork: OrderNetworkImpl, category: OrderListCategory, settings: OrderSettingsResponse): OrderListPresenter {
        val userId = MessagesTestKit.userSource(database).user.id
        // The settings and the RUB locale are stored before the presenter is built, so the
        // repository finds them when the list is first rendered.
        database.orderSettingsDao.updateOrderSettings(userId, settings.toOrderSettingsEntity(userId, false, false))
        database.localeSettingsDao.insertOrUpdate(LocaleSettingsEntity(currencyName = "RUB", isUsedMiles = false))
        // hashCode and equals are answered by identity, as null cannot be returned for their
        // primitive results.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderListView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "equals" -> return@newProxyInstance proxy === args[0]
                "renderList" -> @Suppress("UNCHECKED_CAST") run { cards = args[0] as List<BaseListItem> }
            }
            // null is returned for every other view method, renderList included.
            null
        } as OrderListView
        // attachView comes last, after the settings are stored, so that renders reach cards.
        return OrderListPresenter(OrderListModel(MessagesTestKit, category, repository(orderNetwork))).apply { attachView(view) }
    }

    /**
     * Builds a new repository over the test's shared database on each call.
     */
    private fun repository(orderNetwork: OrderNetworkImpl) = OrderListRepositoryImpl(
        MessagesTestKit.userSource(database),
        orderNetwork,
        OrderNetworkSourceImpl(orderNetwork),
        database.orderSettingsDao,
        database.localeSettingsDao,
        database.currentOrderDao,
        database.orderTariffDao,
        AppPreferenceImpl(context)
    )

    /**
     * Little-endian; order() writes the record OrderPacketReader.readOrder reads.
     */
    internal class Packet {
        private val out = ByteArrayOutputStream()
        // Writes only the low 8 bits: b(300) writes 44 (300 and 0xFF), and b(-1) writes 255.
        fun b(v: Int) = apply { out.write(v) }
        // Writes the low byte first: i(501) writes F5 01 00 00. The shift is arithmetic, so i(-1)
        // writes four FF bytes.
        fun i(v: Int) = apply { for (k in 0 until 4) out.write(v shr (8 * k)) }
        // Writes the IEEE bits as an int: f(5f) is 0x40A00000, written 00 00 A0 40.
        fun f(v: Float) = i(java.lang.Float.floatToIntBits(v))
        // Writes the low 32 bits, then the high 32 bits, so all eight bytes come out
        // little-endian.
        fun d(v: Double) = apply { val l = java.lang.Double.doubleToLongBits(v); i(l.toInt()); i((l ushr 32).toInt()) }
        // Kotlin's toByteArray encodes as UTF-8, so the prefix is the byte count. s("Comfort")
        // writes 07 00 00 00 and 7 bytes, and s("") writes only four zero bytes.
        fun s(v: String) = apply { val x = v.toByteArray(); i(x.size); out.write(x) }
        fun bytes(): ByteArray = out.toByteArray()

        /** Its parts are orders id * 10 + n of the clients "[client] n+1". */
        fun order(id: Int, start: String, finish: String, parts: Int, client: String = "Anna", status: Int = 0, minutes: Int = 6): Packet {
            // The header int is 8 for a single order and 136 (8 or 128) when parts > 0. The status
            // byte defaults to 0; OrderNetworkTest passes 2 to get an accepted order.
            i(id).b(status).i(0).i(if (parts == 0) 1 shl 3 else (1 shl 3) or (1 shl 7))
            // These fixed values are the same in every record. Only id, status, client, start,
            // finish, minutes and parts vary.
            i(0).i(0).i(0).s(client).s(client).s("").f(5f).s("79990000000")
            // minutes goes into this group. OrderNetworkTest passes 7 and reads it back as
            // timeToStartAddress.
            i(0).f(650f).f(650f).b(0).f(2.4f).i(minutes).f(7f).i(20).i(0).i(0)
            s(start).s(start).i(0).s(finish).i(0).i(0)
            // The count 2 comes before the two point entries that follow: a byte, two doubles and
            // an address each.
            i(2).b(0).d(55.76).d(37.60).s(start).b(2).d(55.79).d(37.53).s(finish)
            s("").s("").i(0).i(0)
            i(parts)
            // Recurses once per part with parts = 0, so nesting stops one level down. For example,
            // order(503, ..., parts = 2) appends 5030 "Anna 1" and 5031 "Anna 2", with default
            // status and minutes.
            repeat(parts) { order(id * 10 + it, start, finish, 0, "$client ${it + 1}") }
            return this
        }
    }

    @Test
    fun aPendingDelayedAcceptRequestShowsItsTimerInTheFreeList() {
        MessagesTestKit.install()
        val network = Network.getInstance()
        val settingsNetwork = OrderSettingsNetworkImpl(network)
        val orderNetwork = OrderNetworkImpl(network, settingsNetwork)
        // Delayed accept is switched on with a delayedAcceptTime of 60.
        val presenter = listScreen(orderNetwork, OrderListCategory.CategoryFree, OrderSettingsResponse(isUseDelayedAccept = true, delayedAcceptTime = 60))
        val receive = { extra: Short, packet: Packet ->
            receiveOrderUniMessage(orderNetwork, settingsNetwork, RefuseReasonNetworkImpl(network), extra, packet.bytes(), "UTF-8")
        }

        receive(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, Packet().b(1).i(0).b(3).i(2)
            .order(501, "Moscow, Tverskaya 7", "Moscow, Leningradsky 37", parts = 0)
            .order(503, "Moscow, Lubyanka 2", "Moscow, Kurskaya 1", parts = 2))
        // the delayed accept info: the driver asked for both orders 5 s ago
        val asked = (System.currentTimeMillis() / 1000 - 5).toInt()
        // asked is the current epoch second minus 5. The packet carries count 2, then for each
        // order its id, asked and the byte 1.
        receive(Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_4, Packet().i(2).i(501).i(asked).b(1).i(503).i(asked).b(1))

        val timers = { cards.map { (it as? CombineOrderItem)?.delayedAcceptTimerItem ?: (it as RegularOrderItem).delayedAcceptTimerItem } }
        // Checks >= 5 rather than == 5 because the clock keeps running between the packet and the
        // render.
        MessagesTestKit.awaitUntil { timers().size == 2 && timers().all { it.isVisible && it.requestAcceptedSeconds >= 5 } }
        presenter.onDestroy()
    }
}
