/*
 * One average-speed entry: a day of week, a start minute of the day, and a speed.
 */
package ru.zenrenix.www.core.data.network.order

data class OrderSettingAvgSpeedIntervalResponse(
    val dayOfWeek: Int,
    val startTimeMinuteOfDay: Int,
    val avgSpeed: Int
)
