/*
 * Shows the filter control bottom sheet over a host activity and taps its state row. The test
 * checks that the DISABLE action arrives as a fragment result under the request key given to
 * newInstance. The second test recreates the activity while the sheet is open. The fragment
 * manager restores the sheet, and a listener registered on the new activity must still get the
 * result. Both tests read the action as the int ordinal stored under DIALOG_RESULT.
 */
package ru.zenrenix.www.orderfilters

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.R
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionItemControlAction
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.presentation.OrderFiltersDistrsControlBottomSheetDialogFragment
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode

/** A tap on a saved filter that is on opens its menu, whose state row turns the filter off. */
@RunWith(RobolectricTestRunner::class)
class OrderFilterMenuJobTest {

    @Test
    fun theMenuOfAFilterThatIsOnTurnsItOff() {
        // The activity only serves as a host with a supportFragmentManager.
        val host = Robolectric.buildActivity(AboutApplicationActivity::class.java).setup().get()
        val actions = mutableListOf<Int>()
        // The key must match the first argument of newInstance. The lifecycle owner is host, so
        // results are delivered while it is started.
        host.supportFragmentManager.setFragmentResultListener("FILTER_MENU", host) { _, bundle ->
            actions += bundle.getInt(OrderFiltersDistrsControlBottomSheetDialogFragment.DIALOG_RESULT)
        }
        // An enabled USER filter, which is the case where the state row's action is DISABLE.
        val filter = OrderFilterDistrListItem(id = 1, version = 1, name = "Near", enabled = true, filterType = CollectionType.USER)
        // The trailing lambda does nothing, so the fragment result is the only record of the
        // action.
        OrderFiltersDistrsControlBottomSheetDialogFragment.newInstance("FILTER_MENU", filter, "Near", true, FilterDistribWorkMode.FILTER) {}
            .show(host.supportFragmentManager, "menu")
        // Lets the show transaction and any timed UI work within one second run before the view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // requireView throws if the sheet has not built its view yet.
        val menu = host.supportFragmentManager.findFragmentByTag("menu")!!.requireView()
        menu.findViewById<android.view.View>(R.id.menu_filter_state).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(CollectionItemControlAction.DISABLE.ordinal), actions)
    }

    @Test
    fun theMenuKeepsItsFilterWhenTheScreenIsRecreated() {
        // Keeps the ActivityController rather than the activity so that recreate can be called on
        // it.
        val controller = Robolectric.buildActivity(AboutApplicationActivity::class.java).setup()
        val filter = OrderFilterDistrListItem(id = 1, version = 1, name = "Near", enabled = true, filterType = CollectionType.USER)
        OrderFiltersDistrsControlBottomSheetDialogFragment.newInstance("FILTER_MENU", filter, "Near", true, FilterDistribWorkMode.FILTER) {}
            .show(controller.get().supportFragmentManager, "menu")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // a rotation: the system makes the dialog again from its saved state
        val host = controller.recreate().get()
        // Registered on the recreated activity, since any listener tied to the old one would go
        // with it.
        val actions = mutableListOf<Int>()
        host.supportFragmentManager.setFragmentResultListener("FILTER_MENU", host) { _, bundle ->
            actions += bundle.getInt(OrderFiltersDistrsControlBottomSheetDialogFragment.DIALOG_RESULT)
        }
        // Lets the restored sheet build its view after recreation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val menu = host.supportFragmentManager.findFragmentByTag("menu")!!.requireView()
        menu.findViewById<android.view.View>(R.id.menu_filter_state).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Getting DISABLE shows that the restored sheet kept the enabled filter it was created
        // with.
        assertEquals(listOf(CollectionItemControlAction.DISABLE.ordinal), actions)
    }
}
