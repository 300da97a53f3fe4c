/*
 * Runs the market tariff flow in Robolectric, with no socket. A TariffController, started first,
 * receives a packet with tariff 7 of market 3 and its two parameters. Order packets then bring
 * order 501 with the value 7 and an XML that sets child to true. A MarketTariffInfoPresenter over
 * a repository that reads the order network and the market tariff DAOs pushes states into a proxy
 * view, and the test waits for them. The order card repository is then built over the same
 * database and order network, and it must name the same tariff.
 */
package ru.zenrenix.www.order

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.LocaleSourceImpl
import ru.zenrenix.www.core.data.network.OrderMarketNetworkImpl
import ru.zenrenix.www.core.data.network.ServerTimeNetworkImpl
import ru.zenrenix.www.core.data.network.TariffNetworkImpl
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.receiveOrderUniMessage
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetworkImpl
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.order.OrderListTest.Packet
import ru.zenrenix.www.order.controller.tariff.OrderMarketDelegate
import ru.zenrenix.www.order.controller.tariff.TariffController
import ru.zenrenix.www.order.core.data.orderinfo.OrderInfoRepositoryImpl
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.markettariffinfo.data.MarketTariffInfoRepositoryImpl
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoModel
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoState
import ru.zenrenix.www.order.markettariffinfo.presentation.MarketTariffInfoPresenter
import ru.zenrenix.www.order.markettariffinfo.presentation.MarketTariffInfoView

/**
 * The market tariff the server sends is kept; a free order of that tariff names it on its card, and
 * the market tariff screen shows the tariff's name and its parameters, the order's values over the
 * defaults.
 */
@RunWith(RobolectricTestRunner::class)
class MarketTariffInfoJobTest {

    /**
     * The last state the presenter passed to setState. It starts as an empty default state, so the
     * wait below keeps polling it until both parameters have arrived.
     */
    private var shown = MarketTariffInfoState()

    /**
     * A java.lang.reflect.Proxy sends hashCode and equals to this handler too. They are answered
     * by identity because returning null for their primitive results would throw.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MarketTariffInfoView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "equals" -> return@newProxyInstance proxy === args[0]
            "setState" -> shown = args[0] as MarketTariffInfoState
        }
        // Every other view method gets null, which suits only methods that return nothing or an
        // object.
        null
    } as MarketTariffInfoView

    /**
     * Runs before the test body, so MessagesTestKit's database and user source are in place for
     * it.
     */
    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun aMarketOrderShowsItsTariffNameAndParameters() {
        val database = MessagesTestKit.database()
        val network = Network.getInstance()
        val tariffNetwork = TariffNetworkImpl(network)
        // The controller is created and started before the tariff packet is received, so that the
        // packet reaches the tariff DAOs that the repository reads later.
        TariffController(
            OrderMarketNetworkImpl(network), tariffNetwork, database, database.orderMarketDao, database.orderTariffDao,
            database.orderMarketTariffDao, database.orderMarketTariffParamDao,
            OrderMarketDelegate(database.orderMarketDao, database.tableVersionDao), database.tableVersionDao
        ).onCreate()
        // market 3, tariff 7: a yes/no child seat and a luggage price of 50 unless the order says else
        tariffNetwork.receiveMarketTariffs(
            Packet().b(1).i(3).i(7).i(0).s("Comfort").s("").i(2)
                .s("CHILD").s("Child seat").b(4).s("false")
                .s("LUGGAGE").s("Luggage, per bag").b(1).s("50")
                .i(0).bytes()
        )

        val settingsNetwork = OrderSettingsNetworkImpl(network)
        val orderNetwork = OrderNetworkImpl(network, settingsNetwork)
        // Passes each packet through the same uni-message entry point a real message uses,
        // decoding strings as UTF-8.
        fun receive(extra: Short, packet: Packet) =
            receiveOrderUniMessage(orderNetwork, settingsNetwork, RefuseReasonNetworkImpl(network), extra, packet.bytes(), "UTF-8")
        // Order 501 arrives as a single order (parts = 0), in the same free category the model is
        // opened with below.
        receive(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, Packet().b(1).i(0).b(3).i(1).order(501, "Moscow, Tverskaya 7", "Moscow, Leningradsky 37", parts = 0))
        receive(Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_30, Packet().i(1).i(501).i(7))
        // The order's own value for child is true. The expected state shows it over the tariff
        // default of false, while the luggage price keeps its default of 50.
        receive(Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_26, Packet().i(1).i(501).s("<Params><Param><Code>child</Code><Value>true</Value></Param></Params>"))

        // This repository joins the order from orderNetwork and currentOrderDao with the tariff
        // rows stored by the controller above.
        val repository = MarketTariffInfoRepositoryImpl(
            MessagesTestKit.userSource(database), orderNetwork, database.currentOrderDao,
            database.orderMarketTariffDao, database.orderMarketTariffParamDao
        )
        // Attaching the view starts the model for order 501 in CategoryFree. States then reach the
        // proxy asynchronously.
        MarketTariffInfoPresenter(MarketTariffInfoModel(MessagesTestKit, 501, OrderCategory.CategoryFree, repository)).attachView(view)

        // Waits for two parameters rather than for the name, so that the assertions below see a
        // complete state.
        MessagesTestKit.awaitUntil { shown.tariff.params.size == 2 }
        assertEquals("Comfort", shown.tariff.name)
        assertEquals(
            listOf("Child seat" to "true", "Luggage, per bag" to "50"),
            shown.tariff.params.map { it.description to it.value }
        )
        // The child seat is expected to be a yes/no parameter and the luggage price not, following
        // the type byte the tariff packet gave each of them.
        assertEquals(listOf(true, false), shown.tariff.params.map { it.isBoolean })

        // Every method of this stub returns null.
        val leaseContractNetwork = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LeaseContractNetwork::class.java)) { _, _, _ -> null } as LeaseContractNetwork
        // The card repository reads the same database and order network. blockingFirst takes its
        // first emission for order 501.
        val card = OrderInfoRepositoryImpl(
            MessagesTestKit.userSource(database), orderNetwork, database.currentOrderDao, database.currentCombineOrderPartDao, database.currentOrderAttributeDao,
            database.attributeDao, LocaleSourceImpl(), database.clientDao, database.chatClientDao, database.orderSettingsDao,
            database.localeSettingsDao, database.orderTariffDao, database.orderMarketDao, database.orderMarketTariffDao, database.zoneDao,
            database.specialEquipmentTypeDao, database.leaseContract, leaseContractNetwork, ServerTimeNetworkImpl()
        ).observeOrderInfo(501, OrderInfoCategory.CategoryFree).blockingFirst().get()
        // The card gets the tariff name from the same stored market tariff the screen showed.
        assertEquals("Comfort", card.marketTariff)
    }
}
