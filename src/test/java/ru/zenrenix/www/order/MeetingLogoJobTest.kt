/*
 * Checks the meeting sign of a current order. The order settings name attribute 31 as the meeting
 * attribute, incoming order 504 carries attributes 12 and 31, and a 40×30 PNG is set as the
 * meeting logo through Orders. A MeetingLogoPresenter over a repository that reads the settings,
 * the order network and the media store pushes states to a proxy view, and the test waits for the
 * attribute value. It then registers attribute 31 as a string type and builds the order card over
 * the same sources; the card must list that attribute alone. Since the logo is set through Orders'
 * static setter, tearDown clears it.
 */
package ru.zenrenix.www.order

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.Orders
import ru.zenrenix.www.core.data.LocaleSourceImpl
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity
import ru.zenrenix.www.core.data.network.ServerTimeNetworkImpl
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.data.network.order.OrderAttributeResponse
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.file.MediaStoreProviderImpl
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.misc.ImageObj
import ru.zenrenix.www.order.controller.order.toOrderSettingsEntity
import ru.zenrenix.www.order.core.data.orderinfo.OrderInfoRepositoryImpl
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.meetinglogo.data.MeetingLogoRepositoryImpl
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoModel
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoState
import ru.zenrenix.www.order.meetinglogo.presentation.MeetingLogoPresenter
import ru.zenrenix.www.order.meetinglogo.presentation.MeetingLogoView

/**
 * The meeting sign of the current order shows the logo the server sent and the order's value of
 * the meeting attribute named in the order settings; the order card lists that attribute.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeetingLogoJobTest {

    /**
     * The last state passed to setState. It is polled until the attribute value is no longer
     * empty.
     */
    private var shown = MeetingLogoState()

    /**
     * hashCode and equals are answered by identity, as the proxy would otherwise return null for
     * their primitive results and throw.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MeetingLogoView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "equals" -> return@newProxyInstance proxy === args[0]
            "setState" -> shown = args[0] as MeetingLogoState
        }
        null
    } as MeetingLogoView

    @Before
    fun setUp() = MessagesTestKit.install()

    /**
     * Clears the logo set through Orders' static setter after the test.
     */
    @After
    fun tearDown() = Orders.setMeetingLogo(null)

    @Test
    fun theSignShowsTheOrdersMeetingAttributeAndTheLogo() {
        val database = MessagesTestKit.database()
        val userSource = MessagesTestKit.userSource(database)
        val userId = userSource.user.id
        // Stores meetingAttributeId 31 in this user's order settings. The repository uses that id
        // to pick attribute 31's value out of the order.
        database.orderSettingsDao.updateOrderSettings(userId, OrderSettingsResponse(meetingAttributeId = 31).toOrderSettingsEntity(userId, false, false))
        val network = RecordingNetwork()
        val orderNetwork = OrderNetworkImpl(network, OrderSettingsNetworkImpl(network))
        // The order comes in through receiveIncomingOrder, and the card below reads it as
        // CategoryCurrent. Attribute 12 has an empty string and attribute 31 holds the name to be
        // shown.
        orderNetwork.receiveIncomingOrder(
            OrderResponse(
                orderId = 504,
                attributes = listOf(
                    OrderAttributeResponse(12, true, true, "", 0f, 0.0),
                    OrderAttributeResponse(31, true, false, "Mr. John Smith", 0f, 0.0)
                )
            )
        )
        // Draws a 40×30 ARGB bitmap and compresses it to PNG at quality 100 into the stream.
        // NATIVE graphics mode makes these real pixels, so the decoded logo keeps its width.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Orders.setMeetingLogo(ImageObj(7, 1, png.toByteArray()))

        val repository = MeetingLogoRepositoryImpl(userSource, orderNetwork, database.orderSettingsDao, MediaStoreProviderImpl(MessagesTestKit.context.contentResolver))
        MeetingLogoPresenter(MeetingLogoModel(504, MessagesTestKit, repository)).attachView(view)
        // Waits only for the attribute value. The logo is asserted after this same wait, so it
        // must be in that state already.
        MessagesTestKit.awaitUntil { shown.attributeValue.isNotEmpty() }

        assertEquals("Mr. John Smith", shown.attributeValue)
        // The logo is nullable, so a missing logo makes this compare 40 with null and fail.
        assertEquals(40, shown.logo?.width)

        // Gets the id of the STRING attribute type for the attribute row below to point to.
        val typeId = database.attributeTypeDao.getAttributeTypeId(AttributeTypeEntity(type = DBAttributeType.STRING))
        // Only attribute 31 gets a row. Attribute 12, which was also in the order, has none.
        database.attributeDao.insert(AttributeEntity(remoteId = 31, name = "Meeting sign", typeId = typeId))
        // Every method of this stub returns null.
        val leaseContractNetwork = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LeaseContractNetwork::class.java)) { _, _, _ -> null } as LeaseContractNetwork
        val card = OrderInfoRepositoryImpl(
            userSource, orderNetwork, database.currentOrderDao, database.currentCombineOrderPartDao, database.currentOrderAttributeDao,
            database.attributeDao, LocaleSourceImpl(), database.clientDao, database.chatClientDao, database.orderSettingsDao,
            database.localeSettingsDao, database.orderTariffDao, database.orderMarketDao, database.orderMarketTariffDao, database.zoneDao,
            database.specialEquipmentTypeDao, database.leaseContract, leaseContractNetwork, ServerTimeNetworkImpl()
        ).observeOrderInfo(504, OrderInfoCategory.CategoryCurrent).blockingFirst().get()
        // single() fails unless the card lists exactly one attribute. The cast fails if that
        // attribute is not a string attribute.
        assertEquals(31 to "Mr. John Smith", card.attributes.single().let { it.remoteId to (it as Attribute.StringAttribute).value })
    }
}
