package ru.zenrenix.www.ui.fragments

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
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

/** The bill page shows its order's sum, and keeps it once the order completes and the taximeter is reset for the next one. */
@RunWith(RobolectricTestRunner::class)
class BillScreenJobTest {

    @Test
    fun theBillKeepsItsOrdersSumAfterTheOrderCompletes() {
        RxAndroidPlugins.reset()                        // the page renders on the main looper, not on an earlier class's trampoline (Room's thread)
        val tm = TaximeterJobsTest.orderInProgress()
        tm.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        tm.calcOrderAndShowBill()
        val host = Robolectric.buildActivity(AboutApplicationActivity::class.java).setup()
        val page = BillSumFragment().apply { arguments = bundleOf(BillSumFragment.ARGUMENT_ORDER_ID to 501) }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val total = page.requireView().findViewById<TextView>(R.id.totalAmntText)
        assertEquals("105", total.text.toString())

        tm.closeOrder(true)                             // Finish order: the order goes to the server and the taximeter is reset
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tm.updateBillFragment()                         // as the bill screen does on each taximeter update
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("105", total.text.toString())
    }
}
