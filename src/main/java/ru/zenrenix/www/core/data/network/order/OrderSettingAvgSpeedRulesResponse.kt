/*
 * Groups the average-speed settings: a start-address switch, default and rush-hour speeds, and the
 * per-interval list.
 */
package ru.zenrenix.www.core.data.network.order

data class OrderSettingAvgSpeedRulesResponse(
    val isUseAvgSpeedToStartAddress: Boolean,
    val defaultAvgSpeed: Int,
    val rushHourAvgSpeed: Int,
    val speedIntervals: List<OrderSettingAvgSpeedIntervalResponse>
)
