/*
 * Builds the period choices and order statistics for an order-stat screen, turning raw network and
 * storage streams into values ready for display. getPeriodItemList builds a list of selectable
 * periods for the injected period kind and marks the period that contains today as checked. A
 * calendar selection arrives separately through observeCalendarPeriodSelected and is wrapped the
 * same way, as a closable item. observeOrderStat folds the per-entry records of a network response
 * into one OrderStat with summed amounts and a readable duration. The other methods pass requests
 * or streams through to the network layer, the calendar source or the locale settings DAO.
 */
package ru.zenrenix.www.menu.orderstat.data

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Observable

import java.text.DateFormatSymbols
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.network.orderstat.OrderStatNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.menu.core.data.DashboardCalendarSource
import ru.zenrenix.www.menu.dashboard.domain.DatePeriodEnum
import ru.zenrenix.www.menu.orderstat.domain.OrderStat
import ru.zenrenix.www.menu.orderstat.domain.PeriodItem

/**
 * The period kind is fixed at construction, so one instance builds lists for only that kind. Each
 * call to getPeriodItemList reads the clock again, so a call on a later day can give a different
 * list.
 */
class OrderStatRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val periodType: DatePeriodEnum,
    private val appPreference: AppPreference,
    private val dashboardCalendarSource: DashboardCalendarSource,
    private val orderStatNetwork: OrderStatNetwork,
    private val localeSettings: LocaleSettingsDao
) : OrderStatRepository {

    /**
     * Short day.month form used in week titles; for example, 6 March becomes 06.03.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM")
    /**
     * Day plus full month name in the default locale, used only for calendar-selection titles.
     */
    private val calendarPeriodFormatter = DateTimeFormatter.ofPattern("dd MMMM")

    /**
     * Returns a new list on each call, with id values starting at 1 and rising by one in list
     * order.
     */
    override fun getPeriodItemList(): MutableList<PeriodItem> {

        val periodItemList = mutableListOf<PeriodItem>()

        // Length of the current month, for example 30 for April; it is used only to count the
        // weeks after the first clipped one.
        val numberOfDaysInCurrentMonth =
            LocalDateTime.now().withMonth(LocalDateTime.now().monthValue).toLocalDate()
                .lengthOfMonth()
        val nowDate = LocalDate.now()
        val nowMonth = nowDate.monthValue

        when (periodType) {
            // One item per day from the 1st through today, so on the 6th there are six items
            // titled 01 to 06 and only the last is checked. Each item starts and finishes on the
            // same date.
            DatePeriodEnum.DAY -> {

                var counter = 1

                var localDate = LocalDate.of(LocalDateTime.now().year, nowMonth, 1)

                for (day in 1..nowDate.dayOfMonth) {

                    val checked = day == nowDate.dayOfMonth
                    val title = day.toString().padStart(2, '0')

                    val periodItem = PeriodItem(
                        id = counter,
                        checked = checked,
                        title = title,
                        startDate = localDate,
                        finishDate = localDate
                    )

                    counter++
                    localDate = localDate.plusDays(1)

                    periodItemList.add(periodItem)
                }
            }

            // Weeks run Monday to Sunday (ISO day numbers 1 to 7), with the first week clipped to
            // start on the 1st and the last clipped to the month end. The list stops right after
            // the week that contains today, so later weeks never appear.
            DatePeriodEnum.WEEK -> {

                var counter = 1

                var localDateA = LocalDate.of(LocalDateTime.now().year, nowMonth, 1)

                // The first period runs from the 1st of the month to the end of its week
                var localDateB = LocalDate.of(LocalDateTime.now().year, nowMonth, 1).plusDays(
                    7L - LocalDate.of(
                        LocalDateTime.now().year,
                        nowMonth,
                        1
                    ).dayOfWeek.value
                )

                // The check uses isAfter(start - 1 day) and isBefore(finish + 1 day), which makes
                // both ends inclusive. For example, a 1st that falls on a Wednesday gives 1st to
                // 5th, and a 1st that falls on a Sunday makes this period that single day.
                PeriodItem(
                    id = counter,
                    checked = nowDate.isAfter(
                        localDateA.minusDays(1L)
                    ) && nowDate.isBefore(
                        localDateB.plusDays(1L)
                    ),
                    title = "${dateFormatter.format(localDateA)} - ${
                        dateFormatter.format(localDateA.plusDays(7L - LocalDate.of(
                            LocalDateTime.now().year, nowMonth, 1
                        ).dayOfWeek.value
                        ))
                    }",
                    startDate = localDateA,
                    finishDate = localDateB
                ).apply {
                    periodItemList.add(this@apply)
                    // Because apply is inline, returning from inside it exits getPeriodItemList
                    // itself; the same holds for the later week items.
                    if (checked) return periodItemList
                }


                localDateA =
                    localDateB.plusDays(1)
                localDateB = localDateA.plusDays(6)
                counter += 1


                // Days left after the first clipped week. A 31-day month starting on a Wednesday
                // leaves 31 - 5 = 26; below, 26 / 7 gives 3 full weeks and 26 % 7 gives a 5-day
                // tail.
                var numberForMonth =
                    numberOfDaysInCurrentMonth - (7 - LocalDate.of(
                        LocalDateTime.now().year,
                        nowMonth,
                        1
                    ).dayOfWeek.value + 1)

                val postfix = numberForMonth % 7
                numberForMonth /= 7

                // Each pass emits one full Monday-to-Sunday week and then moves both ends forward
                // by seven days. The id is taken before counter is bumped inside apply; in the
                // example, the weeks are 6-12, 13-19 and 20-26 with ids 2 to 4.
                for (day in 1..numberForMonth) {

                    PeriodItem(
                        id = counter,
                        checked = nowDate.isAfter(
                            localDateA.minusDays(1L)
                        ) && nowDate.isBefore(
                            localDateB.plusDays(1L)
                        ),
                        title = "${dateFormatter.format(localDateA)} - ${dateFormatter.format(localDateA.plusDays(6L))}",
                        startDate = localDateA,
                        finishDate = localDateB,
                    ).apply {
                        counter += 1
                        periodItemList.add(this@apply)
                        if (checked) return periodItemList
                    }

                    localDateA = localDateB.plusDays(1L)
                    localDateB = localDateA.plusDays(6L)
                }

                if (postfix > 0) {

                    // The tail ends postfix - 1 days after localDateA, so it spans postfix days;
                    // with postfix 4 that covers four dates.
                    localDateB = localDateA.plusDays(postfix.toLong() - 1L)
                    // The id comes from the last item added rather than from counter, so the tail
                    // in the example gets id 5 and the range 27 to 31.
                    counter = (periodItemList.lastOrNull()?.id ?: 0) + 1

                    PeriodItem(
                        id = counter,
                        checked = nowDate.isAfter(
                            localDateA.minusDays(1L)
                        ) && nowDate.isBefore(
                            localDateB.plusDays(1L)
                        ),
                        title = "${dateFormatter.format(localDateA)} - ${dateFormatter.format(localDateA.plusDays(postfix.toLong() - 1L))}",
                        startDate = localDateA, finishDate = localDateB
                    ).apply {
                        periodItemList.add(this@apply)
                        if (checked) return periodItemList
                    }
                }
            }

            // One item per month from January through the current month, each running from the 1st
            // to the last day, with only the current month checked.
            DatePeriodEnum.MONTH -> {

                var counter = 1

                var localDate = LocalDate.of(LocalDateTime.now().year, 1, 1)

                val locale = appPreference.lang

                for (month in 1..nowMonth) {

                    val checked = nowMonth == month

                    // appPreference.lang picks the language of the month names. "default" follows
                    // the device language, "Ru" in any case uses monthRuList, and any other value
                    // uses DateFormatSymbols for the default locale.
                    val title = if (locale.equals("default", ignoreCase = true)) {
                        if (Locale.getDefault().language.equals("Ru", ignoreCase = true)) {
                            monthRuList[month - 1]
                        } else {
                            DateFormatSymbols().months[month - 1]
                        }
                    } else if (locale.equals("Ru", ignoreCase = true)) {
                        monthRuList[month - 1]
                    } else {
                        DateFormatSymbols().months[month - 1]
                    }

                    // Gives the last day of the month by adding length - 1 days to the 1st; for
                    // example, 1 February in a leap year plus 28 gives 29 February.
                    val nextDate = localDate.plusDays((localDate.lengthOfMonth() - 1).toLong())

                    PeriodItem(
                        id = counter,
                        checked = checked,
                        title = title,
                        startDate = localDate,
                        finishDate = nextDate
                    ).apply {
                        // counter and localDate change only after the item is built, so the item
                        // keeps the values it was made with.
                        counter++
                        localDate = localDate.plusMonths(1)
                        periodItemList.add(this@apply)
                    }

                }
            }

            // Starts with a single closable item covering today only; later selections come from
            // observeCalendarPeriodSelected. Any other period kind gives an empty list.
            DatePeriodEnum.CALENDAR -> {
                periodItemList.add(
                    getCalendarPeriodItem(nowDate, nowDate)
                )
            }

            else -> {}
        }

        return periodItemList
    }

    override fun observeCalendarPeriodSelected(): Observable<PeriodItem> {
        // Each emitted pair is read as (from, to) and becomes a new closable item with id 1.
        return dashboardCalendarSource.observeCalendarPeriod().map { period ->
            getCalendarPeriodItem(period.first, period.second)
        }
    }

    override fun observeLocaleSettings(): Observable<LocaleSettings> =
        localeSettings.observeLocaleSettings().map {
            // Keeps every converted setting but replaces a currency name equal to the literal
            // "руб", ignoring case, with the s_rub string resource; other names pass through
            // unchanged.
            it.toLocaleSettings().copy(
                currencyName = if (it.currencyName.equals("руб", ignoreCase = true)) {
                    context.getString(ru.zenrenix.www.menu.R.string.s_rub)
                } else {
                    it.currencyName
                }
            )
        }

    override fun observeOrderStat(): Observable<OrderStat> {
        return orderStatNetwork.observeOrderStat().map { orderStat ->
            with(orderStat) {

                // The summed ordersTotalTime is treated as minutes (times 60000 ms) and split into
                // days, hours and remaining minutes; for example, 1565 gives 1 day, 2 hours and 5
                // minutes.
                val time = ordersStat.sumOf { it.ordersTotalTime }.toLong().let {
                    Duration.ofMillis(it * 60000)
                }

                val days = time.toDays()
                val hours = time.minusDays(days).toHours()
                val minutes = time.minusDays(days).minusHours(hours).toMinutes()

                // Zero parts are left out and each added part starts with a space. The trim below
                // removes the leading space, and a total of zero shows "0".
                var timeText = if (days > 0L) {
                    "$days ${context.getString(ru.zenrenix.www.menu.R.string.s_format_day)}"
                } else ""
                if (hours > 0L) timeText += " $hours ${context.getString(ru.zenrenix.www.menu.R.string.s_hour)}"
                if (minutes > 0L) timeText += " $minutes ${context.getString(ru.zenrenix.www.menu.R.string.s_min)}"

                // Amounts are summed over all entries. Profit is the sum minus change minus
                // partner fee, plus other operations and tips; for example, 1000 - 50 - 100 + 20 +
                // 30 = 900.
                val ordersSum = ordersStat.map { it.ordersSum }.toFloatArray().sum()
                val ordersChange = ordersStat.map { it.ordersChange }.toFloatArray().sum()
                val partnerFee = ordersStat.map { it.partnerOrderTax }.toFloatArray().sum()
                val otherOperationsSum = ordersStat.map { it.otherOperationsSum }.sum()
                val tipsSum = ordersStat.map { it.tipsSum }.sum()

                val finalSum =
                    (ordersSum - ordersChange - partnerFee + otherOperationsSum + tipsSum)

                OrderStat(
                    remoteStartDate = startDate,
                    remoteFinishDate = endDate,
                    ordersCount = ordersStat.sumOf { it.ordersCount },
                    ordersSum = ordersSum,
                    ordersChange = ordersChange,
                    partnerOrdersTax = partnerFee,
                    ordersProfit = finalSum,
                    ordersTotalDistance = ordersStat.map { it.ordersTotalDistance }.toFloatArray().sum(),
                    ordersTotalTime = timeText.trim().ifBlank { "0" },
                    driverRefusalsCount = ordersStat.sumOf { it.driverRefusalsCount },
                    otherOperationsSum = otherOperationsSum,
                    tipsSum = tipsSum
                )
            }
        }
    }

    /**
     * Only forwards the date range to the network layer and returns nothing.
     */
    override fun sendGetOrderStat(startDate: LocalDate, finishDate: LocalDate) {
        return orderStatNetwork.sendGetOrderStat(startDate, finishDate)
    }

    override fun onCloseCalendarPeriod() {
        dashboardCalendarSource.onCloseCalendarPeriod()
    }

    override fun observeUseOrderProfit(): Observable<Boolean> {
        // distinctUntilChanged drops repeated equal flags, so subscribers see only changes.
        return orderStatNetwork.observeUseOrderProfit().distinctUntilChanged()
    }

    override fun observeUseOrdersSum(): Observable<Boolean> {
        // Repeated equal values are dropped here too.
        return orderStatNetwork.observeUseOrdersSum().distinctUntilChanged()
    }

    /**
     * The item is always checked and closable, with id 1. A single date gives a title such as "06
     * March", and two dates give "from - to".
     */
    private fun getCalendarPeriodItem(
        dateFrom: LocalDate,
        dateTo: LocalDate
    ) = PeriodItem(
        id = 1,
        checked = true,
        isClosable = true,
        title = if (dateFrom == dateTo) {
            calendarPeriodFormatter.format(dateFrom)
        } else {
            "${calendarPeriodFormatter.format(dateFrom)} - ${calendarPeriodFormatter.format(dateTo)}"
        },
        startDate = dateFrom,
        finishDate = dateTo
    )

    /**
     * Indexed with month - 1 for months 1 to 12. As a property initializer it is set during
     * construction, before any method can read it.
     */
    private val monthRuList = listOf(
        "Январь",
        "Февраль",
        "Март",
        "Апрель",
        "Май",
        "Июнь",
        "Июль",
        "Август",
        "Сентябрь",
        "Октябрь",
        "Ноябрь",
        "Декабрь"
    )
}
