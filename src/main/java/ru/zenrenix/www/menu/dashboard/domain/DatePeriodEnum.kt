package ru.zenrenix.www.menu.dashboard.domain

/**
 * The dashboard's periods, in the order of its tabs.
 */
enum class DatePeriodEnum {
    DAY,
    WEEK,
    MONTH,
    CALENDAR
}

/**
 * The period at this tab position; an unknown position is the day.
 */
fun Int.toDatePeriodEnum(): DatePeriodEnum = DatePeriodEnum.values().getOrElse(this) { DatePeriodEnum.DAY }
