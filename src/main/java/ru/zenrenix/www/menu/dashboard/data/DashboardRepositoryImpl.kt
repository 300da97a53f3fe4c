/*
 * Passes every dashboard call straight through: the statistics switch comes from the
 * order-statistics network layer, while range writes and close signals go to the shared calendar
 * source, so any other holder of that source sees what the dashboard sets.
 */
package ru.zenrenix.www.menu.dashboard.data

import io.reactivex.Observable
import java.time.LocalDate
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.orderstat.OrderStatNetwork
import ru.zenrenix.www.menu.core.data.DashboardCalendarSource

class DashboardRepositoryImpl @Inject constructor(
    private val orderStatNetwork: OrderStatNetwork,
    private val dashboardCalendarSource: DashboardCalendarSource
) : DashboardRepository {

    override fun observeUseOrderStat(): Observable<Boolean> = orderStatNetwork.observeUseOrderStat()

    override fun observeCalendarPeriodClosed(): Observable<Unit> =
        dashboardCalendarSource.observeCalendarPeriodClosed()

    override fun setCalendarPeriod(startDate: LocalDate, finishDate: LocalDate) {
        dashboardCalendarSource.setCalendarPeriod(startDate, finishDate)
    }
}
