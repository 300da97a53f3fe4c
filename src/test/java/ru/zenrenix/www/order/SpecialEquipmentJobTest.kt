package ru.zenrenix.www.order

import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.LocaleSourceImpl
import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.network.ServerTimeNetworkImpl
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.data.network.order.receiveOrderUniMessage
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetworkImpl
import ru.zenrenix.www.core.data.network.specialequipment.SpecialEquipmentNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.order.OrderListTest.Packet
import ru.zenrenix.www.order.controller.order.toOrderSettingsEntity
import ru.zenrenix.www.order.controller.specialequipment.SpecialEquipmentController
import ru.zenrenix.www.order.core.data.orderinfo.OrderInfoRepositoryImpl
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.core.presentation.orderlist.adapter.OrderListItemType
import ru.zenrenix.www.order.orderlist.data.OrderListRepositoryImpl
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory
import ru.zenrenix.www.order.orderlist.domain.OrderListModel
import ru.zenrenix.www.order.orderlist.presentation.OrderListPresenter
import ru.zenrenix.www.order.orderlist.presentation.OrderListView

/**
 * The special equipment types the server lists are kept; a free order that needs special equipment
 * shows in the list as a special equipment card and names its type and the comment on its card.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialEquipmentJobTest {

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun aSpecialEquipmentOrderShowsItsTypeAndComment() {
        val database = MessagesTestKit.database()
        val network = Network.getInstance()
        val specialEquipmentNetwork = SpecialEquipmentNetworkImpl(network)
        SpecialEquipmentController(specialEquipmentNetwork, database.specialEquipmentTypeDao, database.tableVersionDao).onCreate()
        specialEquipmentNetwork.receiveSpecialEquipmentTypes(Packet().i(1).i(2).i(1).s("Tow truck").i(2).s("Crane manipulator").bytes())
        MessagesTestKit.awaitUntil { database.specialEquipmentTypeDao.getSpecialEquipmentTypes().size == 2 }

        val settingsNetwork = OrderSettingsNetworkImpl(network)
        val orderNetwork = OrderNetworkImpl(network, settingsNetwork)
        fun receive(extra: Short, packet: Packet) =
            receiveOrderUniMessage(orderNetwork, settingsNetwork, RefuseReasonNetworkImpl(network), extra, packet.bytes(), "UTF-8")
        receive(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, Packet().b(1).i(0).b(3).i(1).order(501, "Moscow, Tverskaya 7", "Moscow, Leningradsky 37", parts = 0))
        receive(Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_37, Packet().i(1).i(501).i(9))
        receive(Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_38, Packet().i(1).i(501).i(1))
        receive(Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_39, Packet().i(1).i(501).s("Her sedan goes to the service"))

        val userSource = MessagesTestKit.userSource(database)
        val userId = userSource.user.id
        database.orderSettingsDao.updateOrderSettings(userId, OrderSettingsResponse().toOrderSettingsEntity(userId, false, false))
        database.localeSettingsDao.insertOrUpdate(LocaleSettingsEntity(currencyName = "RUB", isUsedMiles = false))
        val appPreference = AppPreferenceImpl(ApplicationProvider.getApplicationContext())
        val listRepository = OrderListRepositoryImpl(
            userSource, orderNetwork, OrderNetworkSourceImpl(orderNetwork), database.orderSettingsDao,
            database.localeSettingsDao, database.currentOrderDao, database.orderTariffDao, appPreference
        )
        var cards = emptyList<BaseListItem>()
        val listView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderListView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "equals" -> return@newProxyInstance proxy === args[0]
                "renderList" -> @Suppress("UNCHECKED_CAST") run { cards = args[0] as List<BaseListItem> }
            }
            null
        } as OrderListView
        OrderListPresenter(OrderListModel(MessagesTestKit, OrderListCategory.CategoryFree, listRepository)).attachView(listView)
        MessagesTestKit.awaitUntil { cards.isNotEmpty() }
        assertEquals(listOf(501L to OrderListItemType.SPECIAL_EQUIPMENT_ORDER.ordinal), cards.map { it.id to it.typeId })

        val leaseContractNetwork = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LeaseContractNetwork::class.java)) { _, _, _ -> null } as LeaseContractNetwork
        val card = OrderInfoRepositoryImpl(
            userSource, orderNetwork, database.currentOrderDao, database.currentCombineOrderPartDao, database.currentOrderAttributeDao,
            database.attributeDao, LocaleSourceImpl(), database.clientDao, database.chatClientDao, database.orderSettingsDao,
            database.localeSettingsDao, database.orderTariffDao, database.orderMarketDao, database.orderMarketTariffDao, database.zoneDao,
            database.specialEquipmentTypeDao, database.leaseContract, leaseContractNetwork, ServerTimeNetworkImpl()
        ).observeOrderInfo(501, OrderInfoCategory.CategoryFree).blockingFirst().get()
        assertTrue(card.isSpecialEquipmentOrder)
        assertEquals("Tow truck", card.specialEquipmentType)
        assertEquals("Her sedan goes to the service", card.specialEquipmentComment)
    }
}
