/*
 * Contract the statistics model reads from: the period list, streams of the chosen calendar
 * period, locale, statistics and display flags, and the calls that ask for statistics over a date
 * range or close the calendar period.
 */
package ru.zenrenix.www.menu.orderstat.data

import io.reactivex.Observable
import java.time.LocalDate
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.menu.orderstat.domain.OrderStat
import ru.zenrenix.www.menu.orderstat.domain.PeriodItem

interface OrderStatRepository {

    fun getPeriodItemList(): MutableList<PeriodItem>

    fun observeCalendarPeriodSelected(): Observable<PeriodItem>

    fun observeLocaleSettings(): Observable<LocaleSettings>

    fun observeOrderStat(): Observable<OrderStat>

    fun sendGetOrderStat(startDate: LocalDate, finishDate: LocalDate)

    fun onCloseCalendarPeriod()

    fun observeUseOrderProfit(): Observable<Boolean>

    fun observeUseOrdersSum(): Observable<Boolean>
}
