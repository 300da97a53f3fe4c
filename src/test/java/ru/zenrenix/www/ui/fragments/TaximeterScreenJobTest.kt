package ru.zenrenix.www.ui.fragments

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.widget.TextView
import io.reactivex.android.plugins.RxAndroidPlugins
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.R
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.service.TaximeterJobsTest
import ru.zenrenix.www.view.AnimLongClickView
import ru.zenrenix.www.view.SimpleButton

/** While the taximeter screen shows, its calc page follows the running taximeter: time, fare and the kind of fare. */
@RunWith(RobolectricTestRunner::class)
class TaximeterScreenJobTest {

    @Test
    fun theScreenFollowsTheRunningTaximeter() {
        RxAndroidPlugins.reset()                        // the screen's pages change on the main looper, not on an earlier class's trampoline (Room's thread)
        val tm = TaximeterJobsTest.orderInProgress()
        val host = Robolectric.buildActivity(AboutApplicationActivity::class.java).create()
        // the calc page's map navigator registers for the host's results, which a host allows only before it starts
        // (in the app the home list makes it first); a calc page added early makes it here
        host.get().supportFragmentManager.beginTransaction().add(TaximeterCalcFragment(), "navigator").commitNow()
        host.start().resume().visible()
        val screen = TaximeterFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)                               // the presenter subscribes to the updates on the io thread
        tm.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))

        val calc = screen.childFragmentManager.fragments.filterIsInstance<TaximeterCalcFragment>().single { it.isResumed }.requireView()
        assertEquals("01:00", calc.findViewById<TextView>(R.id.tx_way_time_value).text.toString())
        assertEquals("105", calc.findViewById<TextView>(R.id.tx_price).text.toString())
        assertEquals(host.get().getString(R.string.s_typecalc_taximeter), calc.findViewById<TextView>(R.id.typeCalcText).text.toString())
    }

    /** A page's button that takes both a tap and a held press (the hand-sum page's driver release): a quick tap clicks it. */
    @Test
    fun aQuickTapOnAButtonThatAlsoTakesAHeldPressClicksIt() {
        val context = ContextThemeWrapper(org.robolectric.RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val button = SimpleButton(context)
        var clicks = 0
        button.setAnimView(AnimLongClickView(context))
        button.setOnLongClickListener { true }
        button.setOnClickListener { clicks++ }

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1F, 1F, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 1F, 1F, 0))

        assertEquals(1, clicks)
    }
}
