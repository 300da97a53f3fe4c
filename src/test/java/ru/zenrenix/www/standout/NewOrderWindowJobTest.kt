package ru.zenrenix.www.standout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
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
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.service.TMService

/**
 * An order the server gives to the driver while no screen of the app is shown: the floating
 * new-order window comes up over the other apps with the order's start address; with an accepted
 * order, the at-place window comes up as the app goes to the background.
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

        // the system runs the window service with what the app sent it
        val intents = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.component?.className == StandOutNewOrder::class.java.name }.toList()
        val service = Robolectric.buildService(StandOutNewOrder::class.java, Intent()).create().get()
        intents.forEachIndexed { i, intent -> service.onStartCommand(intent, 0, i) }

        val window = service.getWindow(2)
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
}
