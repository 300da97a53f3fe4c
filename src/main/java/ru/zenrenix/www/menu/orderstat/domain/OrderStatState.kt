/*
 * Immutable order-statistics state combining period items, period type, current OrderStat, locale
 * settings, date range, display flags and layout values.
 */
package ru.zenrenix.www.menu.orderstat.domain

import java.time.LocalDate
import java.util.Optional
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.menu.dashboard.domain.DatePeriodEnum

data class OrderStatState(
    val periodItemList: List<PeriodItem> = listOf(),
    val periodType: Optional<DatePeriodEnum>,
    val orderStat: OrderStat = OrderStat(),
    val localeSettings: LocaleSettings = LocaleSettings("", false),
    val startDate: LocalDate = LocalDate.now(),
    val finishDate: LocalDate = LocalDate.now(),
    val useOrderProfit: Optional<Boolean> = Optional.empty(),
    val useOrdersSum: Optional<Boolean> = Optional.empty(),
    val needStartShimmer: Boolean = false,
    val currentItemId: Int = 0,
    val chipGroupWidth: Int = 0
)
