package ru.zenrenix.www.order

import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.network.order.OrderStateResponse
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.data.usersource.UserSourceImpl
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.service.TMService

/**
 * An order the dispatcher gives to a driver on a parking is stored as his current order while
 * offered; the minutes he promises to the start address count from his accept, not from the offer,
 * and later changes of the accepted order keep that moment.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingOrderAcceptJobTest {

    @Test
    fun theAcceptedOfferCountsFromTheAccept() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(TMService::class.java).create()
        val orderNetwork = EntryPointAccessors.fromApplication(app, NetworkProvider::class.java).getOrderNetwork()
        val database = AppDatabase.getInstance(app)
        val userId = UserSourceImpl.getInstance(database.userDao, AppPreferenceImpl(app)).user.id
        val stored = { database.currentOrderDao.getCurrentOrder(userId, 504) }
        val offer = OrderResponse(orderId = 504, startAddressFull = "Moscow, Kievsky station")
        orderNetwork.receiveIncomingOrder(offer)
        MessagesTestKit.awaitUntil { stored() != null }

        Thread.sleep(1100)                              // the driver reads the offer
        val accepting = LocalDateTime.now().withNano(0)
        // the server's answers to the accept with 10 minutes
        orderNetwork.receiveCurrentOrderStatus(504, OrderStateResponse.ACCEPTED)
        orderNetwork.receiveIncomingOrder(offer.copy(status = OrderStateResponse.ACCEPTED, isConfirmed = true, timeToStartAddress = 10))
        MessagesTestKit.awaitUntil { stored()?.isConfirmed == true }
        val acceptDate = stored()!!.acceptDate
        assertTrue("$acceptDate is before $accepting", !acceptDate.isBefore(accepting))

        Thread.sleep(1100)
        orderNetwork.receiveCurrentOrderStatus(504, OrderStateResponse.MOVE_TO_ADDRESS)
        MessagesTestKit.awaitUntil { stored()?.status == DBOrderStatus.MOVE_TO_ADDRESS }
        assertEquals(acceptDate, stored()!!.acceptDate)
    }
}
