package ru.zenrenix.www.mainactivity

import android.os.Looper
import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.R
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.service.TaximeterJobsTest

/** Finish order rates the client first: a queued order the server makes current meanwhile waits for the rating dialog, and its card opens once Done closes it. */
@RunWith(RobolectricTestRunner::class)
class RatingBeforeNextOrderJobTest {

    @Test
    fun theNextCurrentOrderWaitsForTheRating() {
        RxAndroidPlugins.reset()                        // the screens render on the main looper, not on an earlier class's trampoline
        val tm = TaximeterJobsTest.orderInProgress()
        tm.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        tm.calcOrderAndShowBill()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screens = host.supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container_view) as NavHostFragment
        host.mainActivityRouter.showBill()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.findViewById<View>(R.id.button_finish_success).performClick()   // Finish order: the bill opens the rating dialog
        shadowOf(Looper.getMainLooper()).idle()

        host.showCurrentOrder(503, true)                // the server makes the queued combined order current
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.clientRatingDialogFragment, screens.navController.currentDestination?.id)

        val rating = screens.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        rating.findViewById<RatingBar>(ru.zenrenix.www.order.R.id.rating_bar).rating = 4f
        rating.findViewById<View>(ru.zenrenix.www.order.R.id.button_done).performClick()
        MessagesTestKit.awaitUntil { screens.navController.currentDestination?.id != R.id.clientRatingDialogFragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.currentCombineOrderFragment, screens.navController.currentDestination?.id)
    }
}
