package ru.zenrenix.www.order

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.network.AuctionNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderNetworkImpl
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.data.usersource.UserSourceImpl
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.order.auction.auctionorder.data.AuctionOrderRepositoryImpl
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderCategory
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderModel
import ru.zenrenix.www.utils.Utils

/**
 * An auction offer: a cost outside the app's limits is flagged and stays on the screen, even when
 * confirmed; one inside goes to the server with the order id.
 */
@RunWith(RobolectricTestRunner::class)
class AuctionOfferJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val network = Network.getInstance()

    @After
    fun tearDown() {
        network.stopNetwork()
        server.close()
        database.close()
    }

    @Test
    fun anOfferInsideTheLimitsReachesTheServer() {
        server.soTimeout = 10_000
        Preferences.setServerAddress1("127.0.0.1")
        Preferences.setServerPort1(server.localPort.toString())
        network.setNeedAuth(false)
        // the singleton may still hold another test's connection
        network.stopNetwork()
        network.startNetwork()
        val input = DataInputStream(server.accept().getInputStream())

        val repository = AuctionOrderRepositoryImpl(
            context,
            AuctionNetworkImpl(network),
            OrderNetworkImpl(network, OrderSettingsNetworkImpl(network)),
            database.auctionOrderDao,
            database.currentOrderDao,
            UserSourceImpl.getInstance(database.userDao, AppPreferenceImpl(context)),
            Provider { AuctionOrderCategory.CategoryFree }
        )
        val schedulers = object : RxSchedulers {
            override fun main(): Scheduler = Schedulers.trampoline()
            override fun io(): Scheduler = Schedulers.trampoline()
        }
        val model = AuctionOrderModel(schedulers, repository, 504, AuctionOrderCategory.CategoryFree)
        model.observeAuctionSettings().subscribe()

        model.onChangeCost("50")
        assertTrue(model.state.outRangeMinMax)
        model.onChangeCost("9000")
        assertTrue(model.state.outRangeMinMax)
        model.onChangeCost("700")
        assertFalse(model.state.outRangeMinMax)

        network.observeIsConnected().filter { it }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        model.onChangeCost("9000")
        model.onConfirmOrder()
        model.onChangeCost("700")
        model.onConfirmOrder()
        while (true) {
            val id = input.readByte()
            val head = ByteArray(if (id == Consts.MSGID_UNI_MESSAGE) 6 else 4).also { input.readFully(it) }
            val payload = ByteArray(Utils.ByteaToInt(head, head.size - 4)).also { input.readFully(it) }
            if (id == Consts.MSGID_UNI_MESSAGE && Utils.ByteaToShort(head, 0) == Consts.UNI_EXTRA_AUCTION_ORDER_CONFIRM) {
                assertEquals(504, Utils.ByteaToInt(payload, 0))
                assertEquals(700f, Utils.ByteaToFloat(payload, 4), 0f)
                return
            }
        }
    }
}
