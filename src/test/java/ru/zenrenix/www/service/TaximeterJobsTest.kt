/*
 * Tests the taximeter of an order in progress by creating the real TMService under Robolectric and
 * driving the TaximeterData that Core hands out. orderInProgress stores tariff 1 in the app
 * database, creates the service, makes order 501 current and moves it to Accepted, and optionally
 * moves it on to inside. Each test then advances the main looper's clock so the taximeter's timed
 * work runs, and reads back the fare, the times or the bill. Some tests instead pass packets to
 * the NetworkProvider's network objects, so order and taximeter states arrive the way Network
 * would hand them on. Core, Orders, Preferences and the database are shared static state, which is
 * why each test builds its order before touching tm.
 */
package ru.zenrenix.www.service

import android.location.Location
import android.os.Looper
import android.app.Activity
import android.os.Handler
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Core
import ru.zenrenix.www.OrderListItem
import ru.zenrenix.www.TariffExtReadWriter
import ru.zenrenix.www.Orders
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.entity.order.OrderTariffEntity
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.misc.RoutePoint
import ru.zenrenix.www.misc.RoutePoints
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.Storage.Attributes.Attribute
import ru.zenrenix.www.Storage.Attributes.Attributes
import ru.zenrenix.www.Storage.Attributes.AttributesStorage
import ru.zenrenix.www.Storage.Attributes.GlobalAttribute
import ru.zenrenix.www.Storage.Attributes.GlobalAttributes
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.network.order.OrderFinishedResult
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.presentation.bill.BillPaymentWithQrStatus
import ru.zenrenix.www.printer.PrinterManager
import ru.zenrenix.www.script.ScriptImage

/**
 * The taximeter of an order in progress, as TMService runs it: the stored tariff's script computes
 * the fare from the counted time and distance, a tariff button and waiting change it, the bill
 * splits it and a hand-entered sum replaces it.
 */
@RunWith(RobolectricTestRunner::class)
class TaximeterJobsTest {

    /**
     * Set by clientInside or orderInProgress at the start of each test; as a lateinit, reading it
     * before that throws.
     */
    private lateinit var tm: TaximeterData

    /**
     * Shortcut for the usual start: a cash order 501 with the client already inside. handSum true
     * turns the taximeter's own counting off through setUseTaximeter(false), and order lets a test
     * change the OrderListItem before it becomes current.
     */
    private fun clientInside(handSum: Boolean = false, order: OrderListItem.() -> Unit = {}) {
        tm = orderInProgress(handSum, order = order)
    }

    /**
     * Advances the main looper's clock by n seconds and runs every posted message that falls due
     * on the way, so the taximeter's per-second work happens without real waiting.
     */
    private fun seconds(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n))

    /**
     * Feeds one GPS fix at the given latitude, with longitude fixed, and returns it so the next
     * call can pass it as prev; the first fix has no prev. Before each fix the real 300 ms sleep
     * and the 300 ms looper advance move both the wall clock and the looper clock, so 0.3 s pass
     * between fixes on either clock.
     */
    private fun at(lat: Double, prev: Location?): Location {
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val next = Location("gps").apply { latitude = lat; longitude = 37.6; speed = 10f }
        tm.updateLocation(prev, next)
        return next
    }

    @Test
    fun theFareCountsTimeAndDistanceAndDropsAJump() {
        clientInside()
        tm.start()
        var loc = at(55.7500, null)
        loc = at(55.75009, loc)          // 10 m
        at(55.80, loc)                   // 5.5 km in 0.3 s: not a real move
        seconds(1)

        // tripDistance is in km, so 0.010 means only the short step counted and the jump added
        // nothing. Time is counted in whole seconds and shown as mm:ss.
        assertEquals(0.010, tm.tripDistance, 0.001)
        assertEquals(1, tm.tripTimeSec)
        assertEquals("00:01", tm.tripTimeSecInStr)
        // Expected fare: 100 boarding + 25 a km × 0.010 km + 5 a minute × 1/60 min ≈ 100.33. The
        // 0.03 tolerance covers a partial time charge, and sumStr shows this fare as 100, without
        // the fraction.
        assertEquals(100f + 25 * 0.010f + 5f / 60, tm.sum, 0.03f)
        assertEquals("100", tm.sumStr)
    }

    @Test
    fun aTariffButtonAddsItsSum() {
        clientInside()
        tm.start()
        // The tariff script has exactly one button, whose name is built from its text and its sum,
        // "Luggage" and 50 as stored by orderInProgress.
        assertEquals("Luggage +50", tm.scriptBtnsList.single().name)
        seconds(60)
        tm.onClickTariffButton(0)

        // After 60 s: boarding 100 + 5 for one minute + the button's 50 = 155. No fixes were fed,
        // so no distance is charged.
        assertEquals(100f + 5f + 50f, tm.sum, 0.01f)
    }

    @Test
    fun waitingIsChargedBeyondTheFreeMinutes() {
        clientInside()
        tm.startWaiting()
        seconds(180)
        // 180 s is exactly the 3 free minutes, so only boarding is charged. start() is never
        // called here, so no trip time is added either.
        assertEquals(100f, tm.sum, 0.01f)
        seconds(120)

        assertEquals(300L, tm.waitTimeSec)
        // 300 s of waiting is 5 minutes, 2 of them beyond the 3 free, at 10 each: 100 + 20 = 120.
        assertEquals(100f + 2 * 10f, tm.sum, 0.01f)
    }

    @Test
    fun waitingAtThePlaceIsPaidOnlyAfterTheFreeMinutes() {
        // inside = false leaves the order at Accepted, so the waiting is counted at the place, not
        // during the trip.
        tm = orderInProgress(inside = false)
        tm.startWaiting()
        seconds(170)
        // 170 s is still under the 180 free seconds.
        assertFalse(tm.isPaidWait)
        seconds(20)

        // After 190 s the free minutes are over and the waiting is paid.
        assertTrue(tm.isPaidWait)
    }

    @Test
    fun theServersStartWaitingFlagStartsTheWaitingAtThePlace() {
        tm = orderInProgress(inside = false)
        val networks = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NetworkProvider::class.java)
        // the order settings with the start-waiting flag on and no On my way step (the accept goes on to the place)
        val settings = MessagesTestKit.Packet().b(0).b(1).b(1).b(1).b(1).b(1).b(1).b(1).b(0).b(0).i(0).b(1).i(60).i(3).b(1).b(1).b(1).i(10).i(0)
        networks.getOrderSettingsNetwork().receiveOrderSettings(settings.get())
        // The order arrives with tariff 1, then the accepted and at-place states bring the
        // taximeter to the place, which must happen before the waiting can start.
        networks.getOrderNetwork().receiveIncomingOrder(OrderResponse(orderId = 501, tariffId = 1))
        networks.getTaximeterNetwork().receiveTaximeterAcceptedState()
        networks.getTaximeterNetwork().receiveTaximeterAtPlaceState()
        // the server's start of the waiting goes to the taximeter and to the order, as Network hands it on
        networks.getTaximeterNetwork().receiveStartWaiting(501)
        // The waiting result carries order 501 and the current time in epoch seconds, narrowed to
        // Int.
        networks.getOrderNetwork().receiveWaitingOrderResult(MessagesTestKit.Packet().i(501).i((System.currentTimeMillis() / 1000).toInt()).get())
        // Two seconds of looper time let the work that the network objects posted run.
        seconds(2)

        assertTrue(tm.state.isWaiting)
    }

    @Test
    fun theTariffReadsTheRoutesFirstStop() {
        clientInside {
            route = RoutePoints().apply {
                add(RoutePoint(55.7558, 37.6173, "Tverskaya 1"))
                add(RoutePoint(55.7520, 37.5929, "Arbat 30"))
                add(RoutePoint(55.6050, 37.2860, "Vnukovo"))
            }
        }
        // The tariff's reader works over tm, so it sees the current order's route.
        val tariff = TariffExtReadWriter(tm, null)

        // The stop is the route's second point, the first one after the start, not the start and
        // not the last point.
        assertEquals(55.7520f, tariff.onReadF("StopLat", "0"), 0.0001f)
        assertEquals(37.5929f, tariff.onReadF("StopLon", "0"), 0.0001f)
    }

    @Test
    fun theTariffReadsAnOrdersDateAttributeAsADate() {
        // Attribute 31's type is registered globally before the order is built, so the reader can
        // look up how to format it by id.
        AttributesStorage.getInstance().setAttributes(Attributes().apply { add(Attribute().apply { id = 31; valueType = 7 }) })
        clientInside()
        // the value: 16 June 2024, 12:00 UTC, in epoch seconds
        tm.updateOrderData(OrderListItem().apply { id = 501; orderAttributes = GlobalAttributes().apply { add(GlobalAttribute(id = 31, doubleValue = 1718539200.0)) } })

        // "Attribute,31" picks the attribute by id. Its epoch-seconds value comes back as a
        // day.month.year string.
        assertEquals("16.06.2024", TariffExtReadWriter(tm, null).onReadS("Order", "Attribute,31"))
    }

    @Test
    fun theBillSplitsTheFareIntoCardBonusAndCash() {
        // The card sum is fixed at 20. Bonus is allowed and asked for, with a balance of 30.
        clientInside { bankCardSum = 20f; canUseBonus = true; clientUseBonus = true; clientBonusBalance = 30f }
        tm.start()
        seconds(60)
        tm.calcOrderAndShowBill()

        val bill = tm.billItems
        // 100 boarding + 5 for one minute = 105.
        assertEquals("105", bill.sumStr)
        assertEquals(20f, bill.bankCardSum, 0.01f)
        assertEquals(30f, bill.bonusSum, 0.01f)
        // The card covers 20 and the bonus its whole balance of 30, so cash is the rest: 105 − 20
        // − 30 = 55.
        assertEquals(55f, bill.cashSum, 0.01f)
    }

    @Test
    fun aHandEnteredSumReplacesTheFare() {
        clientInside(handSum = true)
        tm.start()
        seconds(60)
        // The hand-entered sum is set before the finish, so finishTaximeterWorking takes it up.
        tm.curHandSum = 450f
        tm.finishTaximeterWorking()

        // The entered 450 becomes the total instead of a counted fare. With no card or bonus it is
        // all cash.
        assertEquals(450f, tm.totalSum, 0.01f)
        assertEquals(450f, tm.billItems.cashSum, 0.01f)
    }

    @Test
    fun theReceiptGoesToTheFiscalPrinter() {
        clientInside { bankCardSum = 20f }
        tm.start()
        seconds(60)
        tm.calcOrderAndShowBill()

        // The printer type is chosen in Preferences before printing. The log tag checked below
        // belongs to that printer.
        Preferences.setValue("printerNameForType", "6")
        val results = LinkedBlockingQueue<Int>()
        // Every message that arrives after printing puts its what into the queue. The queue can be
        // read from the test thread.
        PrinterManager.setAfterPrintListener(Handler(Looper.getMainLooper()) { results.add(it.what); true })
        PrinterManager.printBill(Robolectric.buildActivity(Activity::class.java).setup().get(), tm.createCheck())
        // Polls for up to 20 s, sleeping 20 ms and running the main looper each round, because the
        // print result is posted back to the main thread.
        val end = System.currentTimeMillis() + 20_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Exactly one result arrives, with what 1.
        assertEquals(1, results.poll())
        // The receipt registers the whole 105 and pays it in two parts, 85 and the card's 20,
        // between the open and the close.
        assertEquals(
            listOf("openReceipt", "registration Print receipt 105.0", "payment 0 85.0", "payment 1 20.0", "closeReceipt"),
            ShadowLog.getLogsForTag("Fptr").map { it.msg }
        )
    }

    @Test
    fun thePaymentQrCodeFromTheServerComesToTheBill() {
        clientInside()
        tm.start()
        seconds(60)
        tm.calcOrderAndShowBill()
        // A TestObserver records every QR status the bill emits from here on.
        val statuses = tm.paymentQrCodeStatus.test()

        val qr = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NetworkProvider::class.java).getPaymentQrCodeNetwork()
        // The QR code is a minimal SVG, Base64-encoded.
        val code = Base64.getEncoder().encodeToString("<svg xmlns=\"http://www.w3.org/2000/svg\"/>".toByteArray())
        // This packet switches payment by QR code on, which is asserted through usePayWithQRCode
        // below.
        qr.receiveUsePaymentQrCode(byteArrayOf(1))
        // The packet carries order 501, one byte and the code string. receivePaymentQrCode also
        // takes its length.
        val packet = MessagesTestKit.Packet().i(501).b(2).str(code).get()
        qr.receivePaymentQrCode(packet, packet.size)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tm.usePayWithQRCode)
        // Only the last emitted status is checked, since earlier ones may come before the code
        // arrives.
        assertEquals(BillPaymentWithQrStatus.Accept, statuses.values().last().payStatus)
        assertEquals(code, statuses.values().last().qrCode)
    }

    @Test
    fun theServersOrderGoesInsideAndIsCompletedFromTheBill() {
        val app = RuntimeEnvironment.getApplication()
        // The tariff row has to be in the database before the service is created.
        AppDatabase.getInstance(app).orderTariffDao.insert(
            OrderTariffEntity(remoteId = 1, name = "City", data = ScriptImage.tariff(100f, 25f, 5f, 10f, 3f, "Luggage", 50f))
        )
        Robolectric.buildService(TMService::class.java).create()
        tm = Core.getTaximeterData()
        val networks = EntryPointAccessors.fromApplication(app, NetworkProvider::class.java)
        networks.getOrderNetwork().receiveIncomingOrder(OrderResponse(orderId = 501, tariffId = 1))
        networks.getTaximeterNetwork().receiveTaximeterAtPlaceState()
        networks.getTaximeterNetwork().receiveTaximeterInsideState()
        // Runs the work that the order and state packets posted, before the checks read Orders and
        // tm.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(501, Orders.getCurrentOrder().id)
        assertTrue(tm.orderState.isInside)

        tm.start()
        seconds(60)
        tm.calcOrderAndShowBill()
        // closeOrder(true) ends the order after the bill. One more second lets its posted work
        // finish.
        tm.closeOrder(true)
        seconds(1)

        // The finished order 501 is now held in lastOrderSubject, and the taximeter is back to no
        // order.
        assertEquals(501, Orders.lastOrderSubject.value!!.get().id)
        assertTrue(tm.orderState.isNone)
    }

    /** The refused current order is no longer current and turns the taximeter off, so the order taken next is billed as itself, with no order-changed toast. */
    @Test
    fun theOrderTakenAfterARefusedOneIsBilledAsItself() {
        tm = orderInProgress(inside = false) { sourceAddress = "Airport" }
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the toasts left over from setup, so the check below sees only toasts from the
        // next order.
        ShadowToast.reset()
        val networks = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NetworkProvider::class.java)
        // the server's end of the refused 501 and the next order, as Network hands them on
        networks.getOrderNetwork().receiveRemoveCurrentOrder(OrderFinishedResult.ORDER_CANCELED_BY_DRIVER)
        networks.getTaximeterNetwork().receiveTerminateOrder()
        networks.getOrderNetwork().receiveIncomingOrder(OrderResponse(orderId = 503, tariffId = 1))
        networks.getTaximeterNetwork().receiveTaximeterAcceptedState()
        networks.getTaximeterNetwork().receiveTaximeterInsideState()
        shadowOf(Looper.getMainLooper()).idle()

        // The taximeter follows order 503 and no toast came up.
        assertEquals(503, tm.orderId)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    /** A tariff button whose text has an ampersand is saved with the rest, so the service started again takes the saved counts back. */
    @Test
    fun theSavedTaximeterComesBackWhenAButtonHasAnAmpersand() {
        tm = orderInProgress(button = "Kids & pets")
        tm.start()
        seconds(13)                      // the counts are saved every 10 s
        // A second service is created over the same stored data, as on a restart.
        Robolectric.buildService(TMService::class.java).create()

        // The save came at 10 s, so the restored count is 10, not the 13 that ran.
        assertEquals(10, tm.tripTimeSec)
    }

    /** An at-place from the server after the order has ended leaves the at-place of the next order to arrive. */
    @Test
    fun theNextOrdersAtPlaceArrivesAfterALateOne() {
        tm = orderInProgress(inside = false)
        val taximeter = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NetworkProvider::class.java).getTaximeterNetwork()
        // Order 501 ends, and then an at-place arrives that belongs to no order.
        taximeter.receiveTerminateOrder()
        taximeter.receiveTaximeterAtPlaceState()
        shadowOf(Looper.getMainLooper()).idle()
        // Next comes order 502: set current, accepted, then its own at-place.
        Orders.setCurrentOrder(OrderListItem().apply { id = 502; tariffID = 1; cashless = false })
        tm.setOrderState(Enums.OrderState.Accepted)
        taximeter.receiveTaximeterAtPlaceState()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tm.orderState.isAtPlace)
    }

    companion object {
        /** The client is inside order 501 (or not yet), paid in cash, of tariff 1 (boarding 100, 25 a km, 5 a minute, waiting 10 a minute after 3 free). */
        fun orderInProgress(handSum: Boolean = false, inside: Boolean = true, button: String = "Luggage", order: OrderListItem.() -> Unit = {}): TaximeterData {
            val app = RuntimeEnvironment.getApplication()
            // Tariff 1 is stored before the service is created. Its arguments are the sums listed
            // above, then the button text and the button's 50.
            AppDatabase.getInstance(app).orderTariffDao.insert(
                OrderTariffEntity(remoteId = 1, name = "City", data = ScriptImage.tariff(100f, 25f, 5f, 10f, 3f, button, 50f))
            )
            Robolectric.buildService(TMService::class.java).create()
            val tm = Core.getTaximeterData()
            // With handSum the taximeter's counting is turned off, so the fare is entered by hand.
            tm.setUseTaximeter(!handSum)
            // order() runs last on the item, so a test's changes override the defaults set here.
            Orders.setCurrentOrder(OrderListItem().apply { id = 501; tariffID = 1; cashless = false; order() })
            tm.setOrderState(Enums.OrderState.Accepted)
            // Accepted comes first, then handlerInside moves the order inside. Without inside the
            // order stays at the place.
            if (inside) tm.handlerInside()
            return tm
        }
    }
}
