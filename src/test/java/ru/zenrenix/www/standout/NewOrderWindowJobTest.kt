package ru.zenrenix.www.standout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.messages.MessagesTestKit.Packet
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.service.TMService

/**
 * An order the server gives to the driver while no screen of the app is shown: the floating
 * new-order window comes up over the other apps with the order's start address; with an accepted
 * order, the at-place window comes up as the app goes to the background, offering On my way first
 * where the server's order settings have that step.
 */
@RunWith(RobolectricTestRunner::class)
class NewOrderWindowJobTest {

    @Test
    fun aNewOrderShowsInAFloatingWindowWhileTheAppIsInTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(TMService::class.java).create()
        EntryPointAccessors.fromApplication(app, NetworkProvider::class.java).getOrderNetwork()
            .receiveIncomingOrder(OrderResponse(orderId = 504, startAddressFull = "Moscow, Kievsky station"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val window = startedWindow(StandOutNewOrder::class.java, 2)
        assertEquals(app.getString(R.string.new_your_order), window.findViewById<TextView>(R.id.tv_caption).text.toString())
        assertEquals("Moscow, Kievsky station", window.findViewById<TextView>(R.id.tv_text).text.toString())
    }

    @Test
    fun theAtPlaceWindowComesUpWhenTheLastScreenStopsOnAnAcceptedOrder() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(TMService::class.java).create()
        Core.getTaximeterData().setOrderState(Enums.OrderState.Accepted)

        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()

        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == StandOutAtPlace::class.java.name })
    }

    @Test
    fun theAtPlaceWindowOffersOnMyWayWhenTheServersOrderSettingsHaveThatStep() {
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(TMService::class.java).create()
        // the order settings packet as the server sends it at sign-in, On my way enabled
        val access = Packet().b(0).apply { repeat(7) { b(1) } }
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NetworkProvider::class.java).getOrderSettingsNetwork()
            .receiveOrderSettings(access.b(1).b(0).i(0).b(1).i(60).i(3).b(1).b(1).b(1).i(10).i(0).get())
        Core.getTaximeterData().setOrderState(Enums.OrderState.Accepted)

        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()

        val window = startedWindow(StandOutAtPlace::class.java, 5)
        assertEquals("On my way", window.findViewById<TextView>(R.id.tv_text_sum).text.toString())
    }

    @Test
    fun theAtPlaceWindowsIAmHereMarksTheArrival() {
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(TMService::class.java).create()
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), NetworkProvider::class.java).getOrderNetwork()
            .receiveIncomingOrder(OrderResponse(orderId = 501))
        shadowOf(Looper.getMainLooper()).idle()
        Core.getTaximeterData().setOrderState(Enums.OrderState.Accepted)
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()

        // the window tells the wrapper's timer that it is up, and the next tick enables I am here
        repeat(3) {
            startedWindow(StandOutAtPlace::class.java, 5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val window = startedWindow(StandOutAtPlace::class.java, 5)
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        assertEquals(Enums.OrderState.AtPlace, Core.getTaximeterData().getOrderState())
    }

    /** The driver is back in the app (its windows and their timer closed) and the next server has no On my way step. */
    @After
    fun backInTheApp() {
        StandOutWrapper.closeAll()
        ServerSettings.setCanSetMovingToSourceAddressState(false)
    }

    /** The system runs the window service with what the app sent it. */
    private fun startedWindow(cls: Class<out StandOutWindow>, id: Int): Window {
        val intents = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .filter { it.component?.className == cls.name }.toList()
        val service = Robolectric.buildService(cls, Intent()).create().get()
        intents.forEachIndexed { i, intent -> service.onStartCommand(intent, 0, i) }
        return service.getWindow(id)
    }
}
