/*
 * Contract the dashboard presenter calls: two streams and two period setters, with DashboardState
 * readable through Interactor.
 */
package ru.zenrenix.www.menu.dashboard.domain

import io.reactivex.Observable
import java.time.LocalDate
import ru.zenrenix.www.core.domain.Interactor

interface DashboardInteractor : Interactor<DashboardState> {
    fun observeUseOrderStat(): Observable<Boolean>
    fun observeCalendarPeriodClosed(): Observable<Unit>
    fun selectPeriod(period: DatePeriodEnum)
    fun setCalendarPeriod(startDate: LocalDate, finishDate: LocalDate)
}
