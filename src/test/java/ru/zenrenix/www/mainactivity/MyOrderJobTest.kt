/*
 * Drives a taximeter order through its trip and its bill while the My order item is clicked on
 * MainActivityPresenter. The presenter is attached to a recording view over an interactor that
 * answers only observeState, with current order 501. My order is clicked once during the trip and
 * once after calcOrderAndShowBill. The view must show the taximeter and then the bill, with
 * nothing else in between.
 */
package ru.zenrenix.www.mainactivity

import android.os.Looper
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.mainactivity.domain.MainActivityAutoStartShift
import ru.zenrenix.www.mainactivity.domain.MainActivityOrder
import ru.zenrenix.www.mainactivity.domain.MainActivityState
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.mainactivity.presentation.MainNavigationPanelItemType
import ru.zenrenix.www.service.TaximeterJobsTest

/** During the trip My order brings back the taximeter, and once the fare is counted the bill. */
@RunWith(RobolectricTestRunner::class)
class MyOrderJobTest {

    private val shown = mutableListOf<String>()

    /**
     * states is read inside the lambda only when it is called, which happens after attachView; by
     * then the later-declared property is initialised.
     */
    private val interactor = mainScreenInteractor { name, _ -> if (name == "observeState") states else null }

    private val states = BehaviorSubject.createDefault(
        MainActivityState(currentOrder = Optional.of(MainActivityOrder(501)), isNetworkConnected = true, autoStartShiftInfo = MainActivityAutoStartShift(false))
    )

    private val view = mainScreenView { name, _ -> shown += name }

    @Test
    fun myOrderBringsBackTheTaximeterAndThenTheBill() {
        val tm = TaximeterJobsTest.orderInProgress()
        val presenter = MainActivityPresenter(interactor)
        presenter.attachView(view)
        tm.start()
        shadowOf(Looper.getMainLooper()).idle()
        // Drops the calls made while attaching and starting, so only the two clicks' results are
        // compared.
        shown.clear()

        presenter.onNavigationItemClick(MainNavigationPanelItemType.MY_ORDER)
        tm.calcOrderAndShowBill()
        presenter.onNavigationItemClick(MainNavigationPanelItemType.MY_ORDER)

        assertEquals(listOf("showRegularOrderTaximeter", "showBill"), shown)
    }
}
