/*
 * Checks that clicking My order calls showMyPreOrderList and nothing else when a shift is open, no
 * order is current and none is queued. The state reaches the presenter through a BehaviorSubject
 * after attach. The shown list is then cleared, so only the click's view calls count. The
 * taximeter data is reached process-wide through Core, so its order state is set to None before
 * the click.
 */
package ru.zenrenix.www.mainactivity

import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Core
import ru.zenrenix.www.core.domain.usecase.shift.ShiftInfo
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.mainactivity.domain.MainActivityAutoStartShift
import ru.zenrenix.www.mainactivity.domain.MainActivityState
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.mainactivity.presentation.MainNavigationPanelItemType

/**
 * With no order in work and none in the queue, "My order" lists the driver's pre-orders.
 */
@RunWith(RobolectricTestRunner::class)
class MyPreOrdersJobTest {

    private val states = BehaviorSubject.create<MainActivityState>()
    private val shown = mutableListOf<String>()

    private val interactor = mainScreenInteractor(states)

    private val view = mainScreenView { name, _ -> shown += name }

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun myOrderListsThePreOrders() {
        val presenter = MainActivityPresenter(interactor)
        presenter.attachView(view)
        // The state holds a shift and no currentOrder, so My order has no trip to show.
        states.onNext(
            MainActivityState(
                isNetworkConnected = true,
                shiftInfo = Optional.of(ShiftInfo(1, true, true, true, false)),
                autoStartShiftInfo = MainActivityAutoStartShift(false)
            )
        )
        shown.clear()
        // no trip left running by an earlier test in this process
        Core.getTaximeterDataNullable()?.setOrderState(Enums.OrderState.None)

        presenter.onNavigationItemClick(MainNavigationPanelItemType.MY_ORDER)
        assertEquals(listOf("showMyPreOrderList"), shown)
    }
}
