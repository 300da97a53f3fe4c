/*
 * Commands the presenter sends: AddToEndSingle ones keep only their latest call for replay to a
 * re-attached view, OneExecution ones run once and are not replayed.
 */
package ru.zenrenix.www.menu.dashboard.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.menu.dashboard.domain.DashboardState

interface DashboardView : BaseView<DashboardState> {

    @AddToEndSingle
    fun renderDashboard(isUsedOrderStat: Boolean)

    @OneExecution
    fun renderCalendarSelected()

    @AddToEndSingle
    fun selectTabItem(position: Int, isCalendar: Boolean)

    @OneExecution
    fun closeCalendar()
}
