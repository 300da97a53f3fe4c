/*
 * Drives the order statistics screen. On the first attach it asks the interactor for the default
 * period and starts the interactor's settings, statistics and calendar period observers in one
 * merged subscription. It then splits the interactor's state stream into two renderings: the
 * period chips, redrawn only when the list, profit flag or chip width change, and the statistics
 * or loading shimmer, redrawn when any other field changes. Lifecycle events and clicks go to the
 * interactor, whose updated state flows back through these subscriptions, all disposed on destroy.
 */
package ru.zenrenix.www.menu.orderstat.presentation

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.menu.orderstat.domain.OrderStatInteractor
import ru.zenrenix.www.menu.orderstat.domain.OrderStatState
import ru.zenrenix.www.menu.orderstat.domain.PeriodItem

class OrderStatPresenter @Inject constructor(
    interactor: OrderStatInteractor
) : BasePresenter<OrderStatState, OrderStatView, OrderStatInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The default period first: a calendar range picked before this page was made replaces it
        interactor.getOrderStatDefaultPeriod()
        // Only the work these streams start in the interactor matters here: their items are
        // ignored, and an error from any one is logged and ends the whole merge.
        Observable.merge(
            listOf(
                interactor.observeUseOrderProfit(),
                interactor.observeUseOrdersSum(),
                interactor.observeLocaleSettings(),
                interactor.observeOrderStat(),
                interactor.observeCalendarPeriodSelected()
            )
        ).subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()

        // Both renderings below subscribe to this stream separately and receive states on the main
        // thread.
        val states = interactor.observeState().observeOn(AndroidSchedulers.mainThread())
        // Chips are drawn only once the period list has items; for example, with a filled list a
        // width change from 0 to 320 redraws them, while a state with an empty list never does.
        states.map { Triple(it.periodItemList, it.useOrderProfit.orElse(false), it.chipGroupWidth) }
            .distinctUntilChanged()
            .filter { it.first.isNotEmpty() }
            .subscribe({ viewState.renderPeriodList(it.first, it.second, it.third) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        // Blanking the chip fields and currentItemId makes distinctUntilChanged ignore them, so a
        // change of only those fields does not redraw the statistics.
        states.map { it.copy(periodItemList = emptyList(), chipGroupWidth = 0, currentItemId = 0) }
            .distinctUntilChanged()
            .subscribe({ state ->
                val useOrderProfit = state.useOrderProfit.orElse(false)
                if (state.needStartShimmer) {
                    viewState.renderStartShimmer(useOrderProfit)
                } else {
                    viewState.renderOrderStat(state.orderStat, state.localeSettings, useOrderProfit, state.useOrdersSum.orElse(false))
                }
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onResume() {
        interactor.changePeriodType(true)
    }

    fun onPause() {
        interactor.changePeriodType(false)
    }

    /**
     * A checked chip loads statistics for its id; an unchecked one makes the interactor check the
     * current selection instead.
     */
    fun onItemClick(item: PeriodItem, checked: Boolean) {
        if (checked) {
            interactor.getOrderStat(item.id.toLong(), checked, false)
        } else {
            interactor.checkSelectedItem()
        }
    }

    fun onCloseCalendarPeriod() {
        interactor.onCloseCalendarPeriod()
    }

    /**
     * Passes the width the view reports on to the interactor.
     */
    fun onRenderOrderStat(width: Int) {
        interactor.onRenderOrderStat(width)
    }
}
