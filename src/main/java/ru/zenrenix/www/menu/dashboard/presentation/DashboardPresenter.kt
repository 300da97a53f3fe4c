/*
 * Connects the dashboard view to its interactor. On first attach it subscribes to the statistics
 * switch and to calendar closing, delivers both on the main thread and disposes them on destroy.
 * Tab taps and calendar dialog results become interactor calls followed by view commands.
 */
package ru.zenrenix.www.menu.dashboard.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.LocalDate
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.menu.dashboard.domain.DashboardInteractor
import ru.zenrenix.www.menu.dashboard.domain.DashboardState
import ru.zenrenix.www.menu.dashboard.domain.DatePeriodEnum
import ru.zenrenix.www.menu.dashboard.domain.toDatePeriodEnum

class DashboardPresenter @Inject constructor(
    interactor: DashboardInteractor
) : BasePresenter<DashboardState, DashboardView, DashboardInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeUseOrderStat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.renderDashboard(it)
                // Re-selects the tab kept in state, whose ordinal is its tab position, so a
                // restored view shows the earlier period; CALENDAR is index 3.
                val period = interactor.state.selectedPeriod
                viewState.selectTabItem(period.ordinal, period == DatePeriodEnum.CALENDAR)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // The model resets the tab to DAY upstream, before this subscriber closes the calendar on
        // the main thread.
        interactor.observeCalendarPeriodClosed()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.closeCalendar() }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onTabItemSelected(position: Int) {
        // Positions outside the enum become DAY, yet the view still receives the raw position.
        val period = position.toDatePeriodEnum()
        interactor.selectPeriod(period)
        viewState.selectTabItem(position, period == DatePeriodEnum.CALENDAR)
    }

    fun onCalendarSelected() {
        LogUtils.debug("Dashboard: calendar opened")
    }

    fun onCalendarDialogResult(period: Pair<LocalDate, LocalDate?>) {
        val startDate = period.first
        // No finish date means a one-day range; a reversed pair is swapped, e.g. start D+5 and
        // finish D stores D to D+5.
        val finishDate = period.second ?: startDate
        if (finishDate.isBefore(startDate)) {
            interactor.setCalendarPeriod(finishDate, startDate)
        } else {
            interactor.setCalendarPeriod(startDate, finishDate)
        }
        viewState.renderCalendarSelected()
    }
}
