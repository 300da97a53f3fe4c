package ru.zenrenix.www.order

import ru.zenrenix.www.order.OrderListTest.Packet
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetworkImpl
import ru.zenrenix.www.core.presentation.view.TimeOutButtonView
import ru.zenrenix.www.order.controller.refusereason.RefuseReasonController
import ru.zenrenix.www.order.refusereason.data.RefuseReasonRepositoryImpl
import ru.zenrenix.www.order.refusereason.domain.RefuseReasonModel
import ru.zenrenix.www.order.refusereason.presentation.RefuseReasonPresenter
import ru.zenrenix.www.order.refusereason.presentation.RefuseReasonView
import ru.zenrenix.www.order.refusereason.presentation.adapter.RefuseReasonItem
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * The refuse reasons the server sends are kept and offered by the refuse-reason dialog; the one
 * the driver picks is its result, by the server's id.
 */
@RunWith(RobolectricTestRunner::class)
class RefuseReasonJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private var reasons: List<RefuseReasonItem> = emptyList()
    private val results = mutableListOf<String>()

    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RefuseReasonView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "equals" -> return@newProxyInstance proxy === args[0]
            "renderReasons" -> reasons = (args[0] as List<*>).map { it as RefuseReasonItem }
            "sendResult" -> results += "${args[0]} '${args[1]}'"
        }
        null
    } as RefuseReasonView

    @After
    fun tearDown() {
        RxAndroidPlugins.reset()
        database.close()
    }

    @Test
    fun theDialogOffersTheServersReasonsAndReturnsThePickedOne() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val refuseReasonNetwork = RefuseReasonNetworkImpl(RecordingNetwork())
        RefuseReasonController(refuseReasonNetwork, database.refuseReasonDao, database.tableVersionDao).onCreate()
        val packet = Packet().i(1).i(3).i(1).s("Car broke down").i(2).s("Too far to the start address").i(3).s("Client does not answer")
        refuseReasonNetwork.receiveRefuseReasons(packet.bytes())
        val end = System.currentTimeMillis() + 20_000
        while (database.refuseReasonDao.getRefuseReasons().size < 3 && System.currentTimeMillis() < end) Thread.sleep(20)

        val presenter = RefuseReasonPresenter(RefuseReasonModel(MessagesTestKit, RefuseReasonRepositoryImpl(database.refuseReasonDao)))
        presenter.attachView(view)
        assertEquals(listOf("Car broke down", "Too far to the start address", "Client does not answer"), reasons.map { it.name })
        assertEquals(listOf(true, false, false), reasons.map { it.isChecked })

        presenter.onReasonClick(reasons[1].id)
        presenter.onDoneClick()
        assertEquals(listOf("2 ''"), results)
    }

    /** An offered order's refuse time of 0 is no limit: its refuse button never runs out and closes no reason dialog. */
    @Test
    fun noRefuseTimeNeverRunsOut() {
        var timeOuts = 0
        TimeOutButtonView(context).startTimeOut(0, 0) { timeOuts++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(0, timeOuts)
    }

    /** Little-endian, strings with an int length. */
}
