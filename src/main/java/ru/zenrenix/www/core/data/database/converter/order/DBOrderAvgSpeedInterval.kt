package ru.zenrenix.www.core.data.database.converter.order

/**
 * Average speed from a minute of a day of the week on, used to estimate the time to the start
 * address.
 */
data class DBOrderAvgSpeedInterval(
    val dayOfWeek: Int,
    val startTimeMinuteOfDay: Int,
    val avgSpeed: Int
)
