/*
 * Contract for the order-statistics interactor over OrderStatState: the observe methods return
 * RxJava Observable streams of statistics, flags, the selected period and locale settings, while
 * every other method is a command that returns nothing.
 */
package ru.zenrenix.www.menu.orderstat.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.locale.LocaleSettings

interface OrderStatInteractor : Interactor<OrderStatState> {

    fun observeOrderStat(): Observable<OrderStat>
    fun observeUseOrderProfit(): Observable<Boolean>
    fun observeUseOrdersSum(): Observable<Boolean>
    fun observeCalendarPeriodSelected(): Observable<PeriodItem>
    fun checkSelectedItem()
    fun onCloseCalendarPeriod()
    fun getOrderStat(id: Long, checked: Boolean, ignoreEqualsDate: Boolean)
    fun changePeriodType(isResumed: Boolean)
    fun getOrderStatDefaultPeriod()
    fun onRenderOrderStat(width: Int)
    fun observeLocaleSettings(): Observable<LocaleSettings>
}
