/*
 * Drives an AuctionOrderModel built on real network classes, a PlayedServer peer and an in-memory
 * Room database. It first checks the out-of-range flag as the cost changes, then reads the confirm
 * packet the peer receives. The settings subscription starts before any cost is entered, because
 * the flag checks come right after it. The test waits for the connection before confirming. Then
 * it reads the payload as an int order id at offset 0 and a float cost at offset 4.
 */
package ru.zenrenix.www.order

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.network.AuctionNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.order.auction.auctionorder.data.AuctionOrderRepositoryImpl
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderCategory
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderModel
import ru.zenrenix.www.utils.Utils
import ru.zenrenix.www.messages.MessagesTestKit
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer

/**
 * An auction offer: a cost outside the app's limits is flagged and stays on the screen, even when
 * confirmed; one inside goes to the server with the order id.
 */
@RunWith(RobolectricTestRunner::class)
class AuctionOfferJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the DAOs run on the test thread; each test instance gets an
     * empty database, closed in tearDown.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    @get:Rule
    val played = PlayedServer()
    private val network = played.network

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun anOfferInsideTheLimitsReachesTheServer() {
        network.setNeedAuth(false)
        val peer = played.start()

        val repository = AuctionOrderRepositoryImpl(
            context,
            AuctionNetworkImpl(network),
            OrderNetworkImpl(network, OrderSettingsNetworkImpl(network)),
            database.auctionOrderDao,
            database.currentOrderDao,
            MessagesTestKit.userSource(database),
            Provider { AuctionOrderCategory.CategoryFree }
        )
        // 504 is the order id the confirm payload must carry back.
        val model = AuctionOrderModel(MessagesTestKit, repository, 504, AuctionOrderCategory.CategoryFree)
        model.observeAuctionSettings().subscribe()

        // 50 and 9000 fall on either side of the allowed range and 700 inside it, so the flag
        // reads true, true, false.
        model.onChangeCost("50")
        assertTrue(model.state.outRangeMinMax)
        model.onChangeCost("9000")
        assertTrue(model.state.outRangeMinMax)
        model.onChangeCost("700")
        assertFalse(model.state.outRangeMinMax)

        // Waits up to 5 s for the first connected state; on timeout blockingFirst throws and the
        // test fails.
        network.observeIsConnected().filter { it }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        // The 9000 confirm sends no confirm packet, so the first one readUntil finds must be the
        // 700 one.
        model.onChangeCost("9000")
        model.onConfirmOrder()
        model.onChangeCost("700")
        model.onConfirmOrder()
        val payload = peer.readUntil(Consts.UNI_EXTRA_AUCTION_ORDER_CONFIRM.toInt())
        // Bytes 0 to 3 hold the order id and bytes 4 to 7 the cost as a float.
        assertEquals(504, Utils.ByteaToInt(payload, 0))
        assertEquals(700f, Utils.ByteaToFloat(payload, 4), 0f)
    }
}
