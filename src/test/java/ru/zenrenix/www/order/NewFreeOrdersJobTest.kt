/*
 * Plays the server through the PlayedServer rule. The test sends free-order notice options, then
 * two parking lists; the second adds order 502. A MainActivityPresenter with scripted interactor
 * and view records what it shows as text in shown. The new order makes the client ask the server
 * for 502 by id, which is checked byte for byte, and the notice's button opens new free orders
 * [502]. A NewFreeOrdersModel for {502} then subscribes, the peer answers with that order's list
 * packet, and the model's state must hold it. Main-thread scheduling runs on the trampoline and is
 * reset in tearDown, together with the subscriptions and the database.
 */
package ru.zenrenix.www.order

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.network.ParkingNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderNotificationNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.notification.Notification
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.mainactivity.mainScreenInteractor
import ru.zenrenix.www.mainactivity.mainScreenRepository
import ru.zenrenix.www.mainactivity.mainScreenView
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.awaitUntil
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.order.newfreeorders.data.NewFreeOrdersRepositoryImpl
import ru.zenrenix.www.order.newfreeorders.domain.NewFreeOrdersModel
import ru.zenrenix.www.order.orderlist.data.OrderListRepositoryImpl
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer

/**
 * With the server's free-order notices on, a parking list that brings a new free order shows the
 * notice; its button opens the new free orders, which the server is asked for by id and which the
 * screen lists.
 */
@RunWith(RobolectricTestRunner::class)
class NewFreeOrdersJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    // opened here, so that a query's first open on Room's own thread can't meet the close in tearDown
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        .also { it.openHelper.writableDatabase }
    /**
     * Holds the model's subscription so that tearDown disposes of it.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * JUnit applies the rule around each test. It supplies the network and the start call that
     * returns the server peer.
     */
    @get:Rule
    val played = PlayedServer()
    private val network = played.network
    /**
     * One line per view call: the notice text with its second argument, or the ids of the free
     * orders opened.
     */
    private val shown = mutableListOf<String>()

    @After
    fun tearDown() {
        // The scheduler handler is reset first. The subscriptions are disposed of before the
        // database closes, so none is left reading a closed database.
        RxAndroidPlugins.reset()
        subscriptions.dispose()
        database.close()
    }

    @Test
    fun aNewFreeOrderGivesTheNoticeAndItsScreenListsIt() {
        // With the trampoline, work scheduled on the main thread runs at once on the calling
        // thread. Presenter calls to the view therefore reach shown without a looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val settingsNetwork = OrderSettingsNetworkImpl(network)
        val orderNetwork = OrderNetworkImpl(network, settingsNetwork)
        // Registers these handlers with the played server and returns the peer the test sends and
        // reads through.
        val peer = played.start(OrderNotificationNetworkImpl(), orderNetwork, settingsNetwork, ParkingNetworkImpl())

        val appPreference = AppPreferenceImpl(context)
        val mainRepository = mainScreenRepository(database, orderNetwork = orderNetwork)
        // Only the two named interactor methods are routed to the repository; any other call
        // returns null. The cast of args[0] is unchecked.
        val interactor = mainScreenInteractor { name, args ->
            when (name) {
                "observeNewParkingOrders" -> mainRepository.observeNewParkingOrders()
                "requestOrders" -> mainRepository.requestOrders(args[0] as Map<Int, Set<Int>>)
                else -> null
            }
        }
        // Records each view call by its arguments instead of showing anything.
        val view = mainScreenView { name, args ->
            when (name) {
                "showNewOrdersNotification" -> shown += "${(args[0] as Notification).text} ${args[1]}"
                "showNewFreeOrders" -> shown += "new free orders ${args[0]}"
            }
        }
        val presenter = MainActivityPresenter(interactor)
        presenter.attachView(view)

        // notices used, free and pre-orders on, no periodic notice, a notice on each new order
        peer.sendUni(Consts.UNI_EXTRA_FREE_ORDERS_NOTIFY_OPTIONS.toInt(), OrderListTest.Packet().b(1).b(1).b(1).i(0).i(0).b(1).b(1).bytes())
        // The first list, with 501, is the baseline. The second adds 502, and the expected notice
        // text counts one order.
        peer.send(Consts.MSGID_PARK_LIST.toInt(), parkings(501))
        peer.send(Consts.MSGID_PARK_LIST.toInt(), parkings(501, 502))
        awaitUntil { shown.isNotEmpty() }
        assertEquals(listOf("Free orders: 1 true"), shown)

        // readUntil returns the body of the first client message with this id. The expected body
        // is built with the same Packet writer, so each int is compared as four little-endian
        // bytes.
        val request = peer.readUntil(Consts.UNI_EXTRA_REQUEST_ORDER_BY_ID.toInt())
        assertEquals(OrderListTest.Packet().i(1).i(-1).i(1).i(502).bytes().toList(), request.toList())
        // The click must make the presenter call showNewFreeOrders with the ids [502] from the
        // notice.
        presenter.onNewOrdersNotificationShowClick()
        assertEquals("new free orders [502]", shown.last())

        // Every method of this UserSource proxy returns the same UserEntity(1, 101).
        val orderListRepository = OrderListRepositoryImpl(
            // not UserSourceImpl's one instance: it would keep this test's database for the next tests
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserSource::class.java)) { _, _, _ -> UserEntity(1, 101) } as UserSource,
            orderNetwork, OrderNetworkSourceImpl(orderNetwork),
            database.orderSettingsDao, database.localeSettingsDao, database.currentOrderDao, database.orderTariffDao, appPreference
        )
        val model = NewFreeOrdersModel(MessagesTestKit, setOf(502), NewFreeOrdersRepositoryImpl(orderNetwork, orderListRepository))
        // Subscribes before the answer is sent, so the model is already observing when the order
        // list packet arrives.
        subscriptions.add(model.observeOrders().subscribe())
        // the answer to the request by id: the list of those orders
        peer.sendUni(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES.toInt(),
            OrderListTest.Packet().b(5).i(0).b(3).i(1).order(502, "Moscow, Arbat 12", "Sheremetyevo, Terminal B", parts = 0).bytes())
        // Waits because the order reaches the model's state asynchronously.
        awaitUntil { model.state.orders.isNotEmpty() }
        assertEquals(listOf(502), model.state.orders.map { it.remoteId })
        assertEquals("Moscow, Arbat 12", model.state.orders[0].startAddressFull)
    }

    /** The parking list with only the free orders without a parking (-1) and these order ids. */
    private fun parkings(vararg orderIds: Int) = OrderListTest.Packet().i(1).i(-1).s("Free orders").i(0).i(orderIds.size)
        .apply { orderIds.forEach { i(it).b(1) } }.bytes()
}
