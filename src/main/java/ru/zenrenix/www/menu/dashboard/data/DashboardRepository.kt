/*
 * Contract the dashboard model uses for the statistics switch and the shared calendar range.
 */
package ru.zenrenix.www.menu.dashboard.data

import io.reactivex.Observable
import java.time.LocalDate

interface DashboardRepository {
    fun observeUseOrderStat(): Observable<Boolean>
    fun observeCalendarPeriodClosed(): Observable<Unit>
    fun setCalendarPeriod(startDate: LocalDate, finishDate: LocalDate)
}
