/*
 * Keeps DashboardState in step with the dashboard. Its two streams write state as side effects of
 * their items, so state changes there only while someone subscribes. The setters write the
 * selected period directly; a calendar range is stored in the shared source before the calendar
 * tab is marked.
 */
package ru.zenrenix.www.menu.dashboard.domain

import io.reactivex.Observable
import java.time.LocalDate
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.menu.dashboard.data.DashboardRepository

class DashboardModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: DashboardRepository
) : BaseModel<DashboardState>(DashboardState(), schedulers), DashboardInteractor {

    override fun observeUseOrderStat(): Observable<Boolean> =
        repository.observeUseOrderStat()
            .distinctUntilChanged()
            .doOnNext { updateState { copy(isUsedOrderStat = it) } }

    override fun observeCalendarPeriodClosed(): Observable<Unit> =
        repository.observeCalendarPeriodClosed()
            .doOnNext { updateState { copy(selectedPeriod = DatePeriodEnum.DAY) } }

    override fun selectPeriod(period: DatePeriodEnum) {
        updateState { copy(selectedPeriod = period) }
    }

    override fun setCalendarPeriod(startDate: LocalDate, finishDate: LocalDate) {
        repository.setCalendarPeriod(startDate, finishDate)
        updateState { copy(selectedPeriod = DatePeriodEnum.CALENDAR) }
    }
}
