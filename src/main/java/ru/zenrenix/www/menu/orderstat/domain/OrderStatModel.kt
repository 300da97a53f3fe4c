/*
 * Holds one statistics page's state: its period chips, the chosen item with its dates, the
 * received statistics and the display flags. The view sets the default period, then picks chips
 * through getOrderStat, which marks the chip, stores its dates, turns on the shimmer and asks the
 * repository. The answer comes back through observeOrderStat, which turns the shimmer off.
 * changePeriodType records whether the page is resumed and, on resume, asks again for the current
 * item, while a calendar page takes its single period from observeCalendarPeriodSelected.
 */
package ru.zenrenix.www.menu.orderstat.domain

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.menu.dashboard.domain.DatePeriodEnum
import ru.zenrenix.www.menu.orderstat.data.OrderStatRepository

/**
 * One statistics page: its period chips, the selected period and the statistics received for it.
 * Only a resumed page asks the server and takes the answers, since all pages share one stream.
 */
class OrderStatModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: OrderStatRepository,
    periodType: DatePeriodEnum
) : BaseModel<OrderStatState>(OrderStatState(periodType = Optional.of(periodType)), schedulers),
    OrderStatInteractor {

    /**
     * Volatile because changePeriodType writes it and the observeOrderStat filter reads it, and
     * those need not run on the same thread.
     */
    @Volatile
    private var isResumed = false

    /**
     * While the page is paused, incoming statistics are dropped, not kept for later.
     */
    override fun observeOrderStat(): Observable<OrderStat> =
        repository.observeOrderStat()
            .filter { isResumed }
            .doOnNext { updateState { copy(orderStat = it, needStartShimmer = false) } }

    /**
     * Wrapped in Optional, so an empty value in state means no answer has come yet.
     */
    override fun observeUseOrderProfit(): Observable<Boolean> =
        repository.observeUseOrderProfit()
            .doOnNext { updateState { copy(useOrderProfit = Optional.of(it)) } }

    override fun observeUseOrdersSum(): Observable<Boolean> =
        repository.observeUseOrdersSum()
            .doOnNext { updateState { copy(useOrdersSum = Optional.of(it)) } }

    override fun observeLocaleSettings(): Observable<LocaleSettings> =
        repository.observeLocaleSettings()
            .doOnNext { updateState { copy(localeSettings = it) } }

    /**
     * Only a CALENDAR page reacts, and an empty period type counts as DAY, so that page is
     * skipped; this filter does not check isResumed.
     */
    override fun observeCalendarPeriodSelected(): Observable<PeriodItem> =
        repository.observeCalendarPeriodSelected()
            .filter { state.periodType.orElse(DatePeriodEnum.DAY) == DatePeriodEnum.CALENDAR }
            .doOnNext { item ->
                updateState {
                    // The chip list is replaced by the single chosen period, which becomes
                    // current, with the shimmer on before the request.
                    copy(
                        periodItemList = listOf(item),
                        currentItemId = item.id,
                        startDate = item.startDate,
                        finishDate = item.finishDate,
                        needStartShimmer = true
                    )
                }
                // Asks at once for the chosen dates; the answer reaches state only through
                // observeOrderStat.
                repository.sendGetOrderStat(item.startDate, item.finishDate)
            }

    override fun getOrderStatDefaultPeriod() {
        val list = repository.getPeriodItemList()
        // Takes the first checked item, else the last one; an empty list returns and leaves state
        // as it is. E.g. ids 1, 2 and 3 with none checked: 3 is chosen and becomes the only
        // checked chip.
        val item = list.firstOrNull { it.checked } ?: list.lastOrNull() ?: return
        // No request is sent here; statistics are asked for when the page resumes or a chip is
        // picked.
        updateState {
            copy(
                periodItemList = list.map { it.copy(checked = it.id == item.id) },
                currentItemId = item.id,
                startDate = item.startDate,
                finishDate = item.finishDate
            )
        }
    }

    override fun getOrderStat(id: Long, checked: Boolean, ignoreEqualsDate: Boolean) {
        // Unchecking events are ignored, as is an id not found in the list.
        if (!checked) return
        val item = state.periodItemList.firstOrNull { it.id.toLong() == id } ?: return
        // Picking the current item again with the same dates sends nothing unless ignoreEqualsDate
        // is set; e.g. with item 2 current, a click on 2 returns here.
        if (!ignoreEqualsDate && item.id == state.currentItemId &&
            item.startDate == state.startDate && item.finishDate == state.finishDate
        ) return
        // State changes before the request, so the shimmer and the newly checked chip show while
        // the answer is awaited.
        updateState {
            copy(
                periodItemList = periodItemList.map { it.copy(checked = it.id == item.id) },
                currentItemId = item.id,
                startDate = item.startDate,
                finishDate = item.finishDate,
                needStartShimmer = true
            )
        }
        repository.sendGetOrderStat(item.startDate, item.finishDate)
    }

    override fun checkSelectedItem() {
        updateState {
            // Re-derives every chip's checked flag from currentItemId, which undoes any other
            // selection in the list.
            copy(periodItemList = periodItemList.map { it.copy(checked = it.id == currentItemId) })
        }
    }

    override fun changePeriodType(isResumed: Boolean) {
        // Stored first, so the statistics asked for next pass the observeOrderStat filter.
        this.isResumed = isResumed
        if (isResumed) {
            // Forces a request for the current item even when its dates are unchanged, since
            // answers that came while paused were dropped; if currentItemId is not in the list,
            // nothing is sent.
            getOrderStat(state.currentItemId.toLong(), true, true)
        }
    }

    override fun onCloseCalendarPeriod() {
        repository.onCloseCalendarPeriod()
    }

    override fun onRenderOrderStat(width: Int) {
        // Only stored in state; no request follows.
        updateState { copy(chipGroupWidth = width) }
    }
}
