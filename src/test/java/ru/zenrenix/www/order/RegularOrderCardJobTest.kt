package ru.zenrenix.www.order

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDateTime
import java.util.Optional
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.core.presentation.view.TimeOutButtonView
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.order.controller.order.toOrderSettingsEntity
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.regularorder.data.toRegularOrder
import ru.zenrenix.www.order.regularorder.domain.RegularOrder
import ru.zenrenix.www.order.regularorder.domain.RegularOrderDelayedAccept
import ru.zenrenix.www.order.regularorder.domain.RegularOrderModel
import ru.zenrenix.www.order.regularorder.domain.RegularOrderRepository
import ru.zenrenix.www.order.regularorder.presentation.RegularOrderFragment
import ru.zenrenix.www.order.regularorder.presentation.RegularOrderPresenter

/**
 * The card of a free order with the delayed accept: once the driver has asked for it, its waiting bar runs down over
 * the delayed accept's seconds; when the order goes to another driver, the card says that it is no longer available.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegularOrderCardJobTest {

    private val order = BehaviorSubject.createDefault(Optional.of(OrderResponse(orderId = 501).toRegularOrder(false, null, 6)))
    private val delayedAccept = BehaviorSubject.createDefault(Optional.of(RegularOrderDelayedAccept(LocalDateTime.now(), true)))

    @Test
    fun theWaitingBarRunsDownOverTheDelayedAcceptSeconds() {
        val bar = cardOf501().requireView().findViewById<TimeOutButtonView>(R.id.text_waiting_order_accept)
        val atStart = filled(bar)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(0.5, filled(bar).toDouble() / atStart, 0.05)
    }

    @Test
    fun theWaitingBarCountsFromTheAcceptNotFromTheCardsOpening() {
        delayedAccept.onNext(Optional.empty())           // no request yet: the driver looks at the card for 20 s
        val bar = cardOf501().requireView().findViewById<TimeOutButtonView>(R.id.text_waiting_order_accept)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        delayedAccept.onNext(Optional.of(RegularOrderDelayedAccept(LocalDateTime.now(), true)))   // Accept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val atAccept = filled(bar)                       // 59 of the 60 s left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertEquals(30.0 / 59, filled(bar).toDouble() / atAccept, 0.05)
    }

    @Test
    fun anOrderGivenToAnotherDriverIsNoLongerAvailable() {
        val card = cardOf501()
        order.onNext(Optional.empty())                   // the server's free list comes without it
        shadowOf(Looper.getMainLooper()).idle()
        val message = card.requireView().findViewById<ViewGroup>(R.id.layout_no_accessible_orders)
        assertTrue(message.isVisible)
        assertEquals("The order is not available.", (message.getChildAt(0) as? TextView)?.text?.toString())
    }

    /** The card of free order 501 that the driver has asked for with the delayed accept of 60 s. */
    private fun cardOf501(): RegularOrderFragment {
        RxAndroidPlugins.reset()                        // the card renders on the main looper
        val settings = OrderSettingsResponse(isUseDelayedAccept = true, delayedAcceptTime = 60).toOrderSettingsEntity(101, false, false).toOrderSettings()
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegularOrderRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "observeOrder" -> order
                "observeOrderSettings" -> Observable.just(settings)
                "observeDelayedAcceptOrder" -> delayedAccept
                "getNavigatorSettings" -> NavigatorSettings(false, MapNavigatorType.values().first(), false)
                "getTariffScriptButtons" -> emptyList<Any>()
                else -> when (method.returnType) {
                    Observable::class.java -> Observable.never<Any>()
                    Completable::class.java -> Completable.never()
                    java.lang.Boolean.TYPE -> false
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
            }
        } as RegularOrderRepository
        val host = Robolectric.buildActivity(AboutApplicationActivity::class.java).create()
        val card = RegularOrderFragment()
        host.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f === card) card.presenterProvider = Provider { RegularOrderPresenter(RegularOrderModel(MessagesTestKit, 501, OrderCategory.CategoryFree, repository)) }
            }
        }, false)
        host.get().supportFragmentManager.commitNow { add(android.R.id.content, card) }
        host.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        return card
    }

    /** The pixels of the bar's colour that the view draws. */
    private fun filled(view: View): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(view.width * view.height)
        bitmap.getPixels(pixels, 0, view.width, 0, 0, view.width, view.height)
        return pixels.count { it == 0xFF2CC7D2.toInt() }
    }
}
