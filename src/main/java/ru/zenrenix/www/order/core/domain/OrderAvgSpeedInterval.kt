/*
 * Pairs an average speed with a weekday and a start minute of the day.
 */
package ru.zenrenix.www.order.core.domain

data class OrderAvgSpeedInterval(
    val dayOfWeek: Int,
    val startTimeMinuteOfDay: Int,
    val avgSpeed: Int
)
