/*
 * Drives the older screens and their managers through the real Network, connected to a server
 * socket that the PlayedServer rule plays. setUp hands the three network objects to the rule and
 * gets back a ServerPeer. Tests write packets with peer.send or peer.sendUni, built from the
 * little-endian pieces le and f, then wait with settle until the app has parsed them. They read
 * the app's requests with peer.readUntil and decode an int with int(offset). The state checked
 * afterwards sits in static holders such as ShiftManager, PriorityStorage, Core, Orders and
 * ServerSettings.
 */
package ru.zenrenix.www.ui

import ru.zenrenix.www.Network.ServerPeer
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Core
import ru.zenrenix.www.LoadingDialog
import ru.zenrenix.www.OrderListItem
import ru.zenrenix.www.Orders
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.view.AddressOrderItem
import androidx.appcompat.app.AppCompatActivity
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Priority.DriverPriority
import ru.zenrenix.www.Storage.Priority.HistoryDynPriorities
import ru.zenrenix.www.Storage.Priority.PriorityStorage
import ru.zenrenix.www.Storage.Shift.ShiftManager
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.AlarmNetworkImpl
import ru.zenrenix.www.core.data.network.CrewStateNetworkImpl
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.menu.controller.CrewStateController
import ru.zenrenix.www.menu.controller.CrewStateSync
import androidx.room.Room
import ru.zenrenix.www.core.data.network.DriverPriorityNetworkImpl
import ru.zenrenix.www.ui.fragments.ParkOrdersFragment
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer

/**
 * The older screens' jobs through the real Network against a server socket that the test plays:
 * the SOS countdown, the shift plan, buying and returning a shift, the order history, the priorities and the
 * crews at a parking.
 */
@RunWith(RobolectricTestRunner::class)
class OldScreensJobsTest {

    /**
     * The getter target lets JUnit find the rule on the Kotlin property.
     */
    @get:Rule
    val played = PlayedServer()
    /**
     * Taken when the test object is built, so the network objects below are built on it before
     * setUp runs.
     */
    private val network = played.network
    private lateinit var alarmNetwork: AlarmNetworkImpl
    private val driverPriorityNetwork = DriverPriorityNetworkImpl(network)
    private val crewStateNetwork = CrewStateNetworkImpl(network)
    private lateinit var peer: ServerPeer

    @Before
    fun setUp() {
        alarmNetwork = AlarmNetworkImpl(network)
        // The network objects are passed to start, which returns the peer that plays the server's
        // side.
        peer = played.start(alarmNetwork, driverPriorityNetwork, crewStateNetwork)
    }

    /** Waits for a packet to be parsed and its main-thread work to run. */
    private fun settle(done: () -> Boolean) {
        // Polls for up to 20 s, running the main looper and sleeping 20 ms each round. The last
        // idle runs work posted just as the condition came true. On timeout it returns quietly and
        // leaves the failure to the assertion.
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sosCountdownSendsTheAlarm() {
        peer.sendUni(Consts.UNI_EXTRA_ALARM_SETTINGS.toInt(), byteArrayOf(1, 0, 1))
        // Waits until the parsed alarm settings switch the wait timer on, since the countdown
        // depends on it.
        settle { alarmNetwork.getAlarmSettings().isUsedWaitTimer }
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        AlarmDelegate(RouterMediatorImpl, alarmNetwork).showAlarm(screen)
        // The alarm first opens AlarmAct.
        assertEquals(AlarmAct::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // 7 s of looper time let the countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))

        // After the countdown, the app sends the alarm message with an empty body.
        assertEquals(0, peer.readUntil(Consts.MSGID_ALARM.toInt()).size)
    }

    @Test
    fun shiftsMenuListsThePlanAndAShiftIsBought() {
        RouterMediatorImpl.navigateToShifts()
        // Opening the shifts asks for the plan, with 0 as the request's first int.
        assertEquals(0, peer.readUntil(Consts.UNI_EXTRA_SHIFTS_PLAN.toInt()).int(0))
        val name = "Day shift".toByteArray()
        // Answers with one shift, id 21, whose name goes as its length followed by its bytes.
        peer.sendUni(Consts.UNI_EXTRA_SHIFTS_PLAN.toInt(), le(1_700_000_000) + le(1) + le(21) + le(0) + le(0) +
                le(1_700_020_000) + le(1_700_060_000) + le(0) + le(720) + le(0) + le(1) + le(name.size) + name)
        settle { ShiftManager.getPlanShifts().size() == 1 }
        assertEquals("Day shift", ShiftManager.getPlanShifts().get(0).name)

        // what the plan screen does when a shift is bought without starting it
        ShiftManager.buyShiftAndOpenCurrentShiftAct(21)
        ShiftManager.setPlanShiftBuyingId(21)
        // The buy request carries the shift id 21 as its first int.
        assertEquals(21, peer.readUntil(Consts.UNI_EXTRA_BUY_SHIFT.toInt()).int(0))
        // The answer names shift 21, and the app shows the shift-gotten toast.
        peer.sendUni(Consts.UNI_EXTRA_BUY_SHIFT.toInt(), le(0) + le(21))
        settle { ShadowToast.getLatestToast() != null }
        assertEquals(ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.shift_gotten),
                ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReturnedShiftIsToldAndTheHistoryAskedAgain() {
        ShiftManager.sellShift(21)
        // Returning a shift sends its id 21. After the answer the app shows the returned toast and
        // asks for the shift history again.
        assertEquals(21, peer.readUntil(Consts.UNI_EXTRA_SELL_SHIFT.toInt()).int(0))
        peer.sendUni(Consts.UNI_EXTRA_SELL_SHIFT.toInt(), le(0))
        settle { ShadowToast.getLatestToast() != null }
        assertEquals(ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.s_shift_success_returned),
                ShadowToast.getTextOfLatestToast())
        assertEquals(0, peer.readUntil(Consts.UNI_EXTRA_SHIFTS_HISTORY.toInt()).int(0))
    }

    @Test
    fun orderHistoryListsThePastOrders() {
        var shown = false
        // The handler only flags that the history arrived. settle waits on that flag.
        Orders.sendOrdersHistoryReqDate(0, Handler(Looper.getMainLooper()) { shown = true; true })
        assertEquals(0, peer.readUntil(Consts.UNI_EXTRA_ORDERS_HISTORY_6.toInt()).int(0))
        val from = "Tverskaya 1".toByteArray()
        val to = "Arbat 30".toByteArray()
        peer.sendUni(Consts.UNI_EXTRA_ORDERS_HISTORY_6.toInt(), le(1_700_000_000) + f(420F) + le(1) + le(401) +
                le(1_700_003_000) + le(from.size) + from + le(to.size) + to + f(420F) + le(0) + byteArrayOf(2, 0))
        settle { shown }

        // The order with id 401 is built from the packet's addresses and amount. Its systemState
        // is the packet's byte 2.
        val order = Orders.getOrdersHistoryList().getByID(401)
        assertEquals("Tverskaya 1", order.sourceAddress)
        assertEquals("Arbat 30", order.destAddress)
        assertEquals(420F, order.amount)
        assertEquals(2, order.systemState.toInt())
    }

    @Test
    fun historyCardShowsTheFinishAddressTheServerLetsSee() {
        peer.sendUni(Consts.UNI_EXTRA_DEST_AND_STOP_ADDR_ACCESS.toInt(), byteArrayOf(0))
        // Waits until the server's access lets the finish address show while inside.
        settle { ServerSettings.isVisibleDestAdr(Enums.OrderState.Inside, false) }
        // The theme is set before setup so the card can inflate its themed layout.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val card = AddressOrderItem(activity)
        card.update(OrderListItem().apply { sourceAddress = "Arbat 30"; destAddress = "Vnukovo airport" }, Enums.OrderState.Inside, false)
        // Access turns to Never only after update, and the card keeps the address it filled in
        // then.
        ServerSettings.setDestAdrAccess(Enums.CommonAccessEnum.Never)
        assertEquals("Vnukovo airport", card.view.findViewById<TextView>(R.id.tv_dest_address).text.toString())
    }

    @Test
    fun prioritiesForSaleAndTheDaysDynamicOnesShow() {
        var history: HistoryDynPriorities? = null
        // Only the dynamic priority history is captured. The other callbacks do nothing.
        PriorityStorage.setUpdatePriorityViewListener(object : PriorityStorage.UpdatePriorityViewListener {
            override fun updatePrioritySettings(canShowHistDynPriority: Boolean) = Unit
            override fun updateDriverPriority(driverPriority: DriverPriority?) = Unit
            override fun updateHistDynPriorities(historyDynPriorities: HistoryDynPriorities?) { history = historyDynPriorities }
        })
        val name = "Priority +10".toByteArray()
        peer.sendUni(Consts.UNI_EXTRA_SELL_PRIORITY_RULES.toInt(), le(1) + le(1) + le(31) + le(name.size) + name + le(60) + le(10) + f(50F))
        peer.sendUni(Consts.UNI_EXTRA_DIN_PRIORITY.toInt(), le(1_700_000_000) + le(1) + le(1) + le(name.size) + name + le(10) +
                le(1) + le(1_700_001_000) + le(1_700_004_600) + le(60) + byteArrayOf(0) + le(45))
        settle { history != null }
        // The listener is static, so it is removed before the test ends and cannot outlive it.
        PriorityStorage.setUpdatePriorityViewListener(null)

        assertTrue(PriorityStorage.isExistSellPriorities())
        assertEquals("Priority +10", history!!.list[0].name)
        assertEquals(10, history!!.list[0].priority)
    }

    @Test
    fun shiftTheBalanceCannotPayIsRefusedOnce() {
        // Starts off shift and asks for a plan. The request is read out so later readUntil calls
        // see only later requests.
        ShiftManager.setOnShift(false)
        ShiftManager.requestPlanShiftsByDate(0, Handler(Looper.getMainLooper()))
        peer.readUntil(Consts.UNI_EXTRA_SHIFTS_PLAN.toInt())
        val name = "Night shift".toByteArray()
        // Unlike the other plans, this one carries a float 300 in place of the int 0.
        peer.sendUni(Consts.UNI_EXTRA_SHIFTS_PLAN.toInt(), le(1_700_000_000) + le(1) + le(22) + le(0) + le(0) +
                le(1_700_020_000) + le(1_700_060_000) + le(0) + le(720) + f(300F) + le(1) + le(name.size) + name)
        settle { ShiftManager.getPlanShifts().getById(22) != null }

        // buy and start the shift from its row
        val screen = Robolectric.buildActivity(ShiftPlanAct::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.linearLayout)
        // Presses the row's button and confirms the dialog, which then leaves a wait dialog on
        // screen.
        list.adapter.getView(0, null, list).findViewById<android.view.View>(R.id.button).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wait = ShadowDialog.getLatestDialog()
        assertEquals(22, peer.readUntil(Consts.UNI_EXTRA_BUY_SHIFT.toInt()).int(0))

        // no money, and the crew stays off shift
        peer.sendUni(Consts.UNI_EXTRA_BUY_SHIFT.toInt(), le(3) + le(0))
        repeat(2) { peer.sendUni(Consts.UNI_EXTRA_CURRENT_CREW_SHIFT.toInt(), le(0) + byteArrayOf(0, 1, 1)) }
        settle { !wait.isShowing }

        assertFalse(wait.isShowing)
        // A 1 s socket timeout makes readUntil throw if no second buy request comes, which shows
        // the refusal is not sent again.
        peer.socket.soTimeout = 1000
        assertThrows(java.net.SocketTimeoutException::class.java) { peer.readUntil(Consts.UNI_EXTRA_BUY_SHIFT.toInt()) }
    }

    @Test
    fun theShiftPlansLoadingShowsAgainAfterAnUnansweredRequest() {
        ShiftManager.requestPlanShiftsByDate(0, Handler(Looper.getMainLooper()))
        peer.readUntil(Consts.UNI_EXTRA_SHIFTS_PLAN.toInt())
        val name = "Day shift".toByteArray()
        peer.sendUni(Consts.UNI_EXTRA_SHIFTS_PLAN.toInt(), le(1_700_000_000) + le(1) + le(21) + le(0) + le(0) +
                le(1_700_020_000) + le(1_700_060_000) + le(0) + le(720) + le(0) + le(1) + le(name.size) + name)
        settle { ShiftManager.getPlanShifts().getById(21) != null }
        val screen = Robolectric.buildActivity(ShiftPlanAct::class.java).setup().get()
        // One LoadingDialog per type, so the same instance is checked on both clicks.
        val loading = LoadingDialog.getInstance(LoadingDialog.DialogType.ShiftPlan)

        // the next day is asked and no answer comes: the loading closes after its 7 s
        screen.findViewById<android.view.View>(R.id.nextBtn).performClick()
        assertTrue(loading.isShowing)
        // 8 s of looper time pass the dialog's 7 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertFalse(loading.isShowing)

        // asked once more, the day shows its loading again
        screen.findViewById<android.view.View>(R.id.nextBtn).performClick()
        assertTrue(loading.isShowing)
        // The dialog is closed so it does not stay shown after the test.
        loading.close()
    }

    @Test
    fun driversPriorityShowsOnTheCardAndThePriorityScreen() {
        var shown: DriverPriority? = null
        PriorityStorage.setUpdatePriorityViewListener(object : PriorityStorage.UpdatePriorityViewListener {
            override fun updatePrioritySettings(canShowHistDynPriority: Boolean) = Unit
            override fun updateDriverPriority(driverPriority: DriverPriority?) { shown = driverPriority }
            override fun updateHistDynPriorities(historyDynPriorities: HistoryDynPriorities?) = Unit
        })
        peer.sendUni(Consts.UNI_EXTRA_PRIORITY.toInt(), le(101) + le(25) + le(1) + le(3))
        settle { shown != null }
        PriorityStorage.setUpdatePriorityViewListener(null)

        // The packet's 25 becomes the common priority, both for the listener and on the network's
        // observable.
        assertEquals(DriverPriority(commonPriority = 25), shown)
        assertEquals(25, driverPriorityNetwork.observeDriverPriority().blockingFirst().get().priority)
    }

    @Test
    fun parkingOpenedTenTimesNeverCrashes() {
        peer.send(Consts.MSGID_PARK_REG.toInt(), le(1))
        // Waits until the registration at parking 1 is known before the screens are made.
        settle { Core.getCurrentParkingId() == 1 }
        // a parking screen made while the registration is known takes it only with its view
        repeat(10) { ParkOrdersFragment.newInstance(1) }
        // Runs whatever the ten instances posted. The test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCrewsOfTheChosenParkingAreListed() {
        Core.setCrewsListParkId(1)
        val screen = Robolectric.buildActivity(CrewsListAct::class.java).setup().get()
        // 5 s of looper time let the screen send its request for parking 1's crews.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, peer.readUntil(Consts.MSGID_PARK_CARS.toInt()).int(0))
        val name = "Ivan Petrov".toByteArray()
        // The answer lists one crew for parking 1.
        peer.send(Consts.MSGID_PARK_CARS.toInt(), le(1) + le(1) + le(7) + le(name.size) + name + byteArrayOf(1) + le(0) + le(0))
        settle { Core.getParkingCrews()?.size == 1 }

        val list = screen.findViewById<ListView>(R.id.linearLayout)
        assertEquals(1, list.adapter.count)
        // The row's text starts with the crew's name.
        assertTrue(list.adapter.getView(0, null, list).findViewById<TextView>(R.id.text).text.startsWith("Ivan Petrov"))
    }

    @Test
    fun theParkingsCrewsTabFollowsTheServerAgainAfterAPause() {
        Core.setCrewsListParkId(1)
        val host = Robolectric.buildActivity(AboutApplicationActivity::class.java).setup()
        val tab = CrewsListFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val name = "Ivan Petrov".toByteArray()
        peer.send(Consts.MSGID_PARK_CARS.toInt(), le(1) + le(1) + le(7) + le(name.size) + name + byteArrayOf(1) + le(0) + le(0))
        settle { Core.getParkingCrews()?.size == 1 }
        // The short sleep and idle let work posted from the network thread reach the list.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        val noCrews = tab.requireView().findViewById<TextView>(R.id.tv_no_data)
        assertEquals(View.GONE, noCrews.visibility)

        host.pause().resume()                           // as when the driver comes back from a chat opened from the list
        // The same parking now has zero crews, so the empty-list text must show again after the
        // pause.
        peer.send(Consts.MSGID_PARK_CARS.toInt(), le(1) + le(0))
        settle { Core.getParkingCrews()?.isEmpty() == true }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, noCrews.visibility)
    }

    @Test
    fun theParkingsCrewsShowTheirPriorityAndStateWhenTheServerSaysSo() {
        // An in-memory Room database that allows queries on the main thread, so the sync can write
        // while the test thread drives it.
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).allowMainThreadQueries().build()
        // onCreate starts the controller, so crew-state packets from crewStateNetwork reach the
        // database.
        CrewStateController(CrewStateSync(database.crewStateDao).apply { tableVersionDao = database.tableVersionDao }, crewStateNetwork).onCreate()
        val free = "Free".toByteArray()
        // State 7 is named "Free". The next packet turns on showing other crews' priority and
        // state.
        peer.sendUni(Consts.UNI_EXTRA_CREW_STATES.toInt(), le(3) + le(1) + le(7) + byteArrayOf(0) + le(free.size) + free + byteArrayOf(1))
        peer.sendUni(Consts.UNI_EXTRA_SHOW_OTHER_CREWS_PRIORITY_AND_STATE.toInt(), byteArrayOf(1, 1))
        Core.setCrewsListParkId(1)
        val screen = Robolectric.buildActivity(CrewsListAct::class.java).setup().get()
        val name = "Ivan Petrov".toByteArray()
        peer.send(Consts.MSGID_PARK_CARS.toInt(), le(1) + le(1) + le(7) + le(name.size) + name + byteArrayOf(1) + le(25) + le(7))
        // Waits for all three at once: the crew's state, the server's flag and the name of state
        // 7.
        settle { Core.getParkingCrews()?.firstOrNull()?.state == 7 && ServerSettings.isShowOtherCrewsState() && ru.zenrenix.www.CrewStates.getCrewState(7) != null }

        val list = screen.findViewById<ListView>(R.id.linearLayout)
        val text = list.adapter.getView(0, null, list).findViewById<TextView>(R.id.text).text.toString()
        // The row ends with priority 25, then the state label and its name.
        assertTrue(text, text.endsWith("25;\n" + screen.getString(R.string.s_state) + "  Free"))
        database.close()
    }

    @Test
    fun theStartedShiftIsNamedWithItsTimes() {
        ShiftManager.setOnShift(false)
        val name = "Day shift".toByteArray()
        peer.sendUni(Consts.UNI_EXTRA_SHIFTS_PLAN.toInt(), le(1_700_000_000) + le(1) + le(21) + le(1) + le(0) +
                le(1_700_020_000) + le(1_700_060_000) + le(0) + le(720) + le(0) + le(1) + le(name.size) + name)
        settle { ShiftManager.getPlanShifts().getById(21) != null }
        peer.sendUni(Consts.UNI_EXTRA_CURRENT_CREW_SHIFT.toInt(), le(21) + byteArrayOf(1, 1, 1))
        settle { ShiftManager.getOnShift() }

        // what Menu › Shifts shows
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The text starts with the shift's name and ends with its start and end times, formatted
        // by unixDateTime2Text.
        val text = ShiftManager.getCurrentShiftText(context).toString()
        val period = ru.zenrenix.www.utils.Utils.unixDateTime2Text(context, 1_700_020_000) + " - " + ru.zenrenix.www.utils.Utils.unixDateTime2Text(context, 1_700_060_000)
        assertTrue(text, text.startsWith("Day shift") && text.endsWith(period))

        // going on shift asks the current shift once, and its answer asks no more
        var calls = 0
        ShiftManager.setOnShiftListener { calls++ }
        // Reads out the current-shift request sent on going on shift, then answers it.
        peer.readUntil(Consts.UNI_EXTRA_CURRENT_CREW_SHIFT.toInt())
        peer.sendUni(Consts.UNI_EXTRA_CURRENT_CREW_SHIFT.toInt(), le(21) + byteArrayOf(1, 1, 1))
        // Waits for the listener's second call.
        settle { calls == 2 }
        ShiftManager.setOnShiftListener(null)
        // No further current-shift request arrives within 1 s.
        peer.socket.soTimeout = 1000
        assertThrows(java.net.SocketTimeoutException::class.java) { peer.readUntil(Consts.UNI_EXTRA_CURRENT_CREW_SHIFT.toInt()) }
    }

    @Test
    fun aShiftTheServerKeepsIsNamedInANewProcess() {
        ShiftManager.setOnShift(false)
        // Shift 23 is not in any plan, so the app asks for the history to find its name.
        peer.sendUni(Consts.UNI_EXTRA_CURRENT_CREW_SHIFT.toInt(), le(23) + byteArrayOf(1, 1, 1))
        settle { ShiftManager.getOnShift() }
        peer.readUntil(Consts.UNI_EXTRA_SHIFTS_HISTORY.toInt())
        val name = "Evening shift".toByteArray()
        peer.sendUni(Consts.UNI_EXTRA_SHIFTS_HISTORY.toInt(), le(1_700_000_000) + le(1) + le(23) + le(0) + le(0) +
                le(1_700_020_000) + le(1_700_060_000) + le(2) + le(720) + le(0) + le(1) + le(name.size) + name)
        settle { ShiftManager.getHistList().getById(23) != null }
        // The name comes from the history entry for shift 23.
        assertTrue(ShiftManager.getCurrentShiftText(ApplicationProvider.getApplicationContext()).startsWith("Evening shift"))
    }

    /**
     * Reads 4 bytes at offset as a little-endian int. It throws if fewer than 4 bytes remain.
     */
    private fun ByteArray.int(offset: Int) = java.nio.ByteBuffer.wrap(this, offset, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int

    /**
     * Low byte first: le(720) is 0xD0, 0x02, 0, 0.
     */
    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    /**
     * The float's IEEE-754 bits, in the same little-endian order as le.
     */
    private fun f(v: Float) = le(java.lang.Float.floatToIntBits(v))
}
