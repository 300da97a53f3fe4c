/*
 * Estimates the minutes needed to reach the start address, but only when the given time is zero or
 * negative; a positive time is returned unchanged. The speed comes from the order settings (the
 * rush-hour speed, or today's intervals checked against server-adjusted time), or else from a
 * fixed default per hour chosen by the locale's mile setting.
 */
package ru.zenrenix.www.order.core.data

import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.core.presentation.extensions.epochMilliToLocalDateTime

private const val AVG_SPEED_KM = 23
private const val AVG_SPEED_MILE = 13

fun calcTimeToStartAddress(
    timeToStartAddress: Int,
    distanceToStartAddress: Float,
    orderSettings: OrderSettingsEntity,
    localeSettings: LocaleSettingsEntity,
    serverTimeDelta: Long
): Int {

    var newTimeToStartAddress = timeToStartAddress
    if (newTimeToStartAddress <= 0) {

        val avgSpeed = if (orderSettings.isUseAvgSpeedToStartAddress) {
            if (orderSettings.isRushHour) {
                orderSettings.rushHourAvgSpeed
            } else {
                // The device clock shifted by serverTimeDelta, so intervals are matched against
                // server time.
                val epochMilli = System.currentTimeMillis()
                val time = epochMilli.plus(serverTimeDelta).epochMilliToLocalDateTime()
                val dayOfWeek = time.dayOfWeek.value
                val minuteOfDay = time.toLocalTime().let { it.hour * 60 + it.minute }
                // Used when no interval for today has started yet, for example at minute 300 when
                // the only interval starts at 480.
                var avgSpeed = orderSettings.defaultAvgSpeed

                val speedIntervals = orderSettings.speedIntervals
                    .filter { it.dayOfWeek == dayOfWeek }

                // The last interval of the day that has already started wins
                speedIntervals.forEach {
                    // An interval starting at minute 480 applies from minute 480 on.
                    // The result depends on list order, not on sorting by start time.
                    if (minuteOfDay >= it.startTimeMinuteOfDay) {
                        avgSpeed = it.avgSpeed
                    }
                }

                avgSpeed
            }
        } else {
            if (localeSettings.isUsedMiles) AVG_SPEED_MILE else AVG_SPEED_KM
        }

        // Hours times 60, rounded half up by adding 0.5 before truncating: 6 units at 23 per hour
        // is 15.65 minutes, plus 0.5 gives 16.15, so 16.
        newTimeToStartAddress =
            (((distanceToStartAddress / avgSpeed.toFloat()) * 60) + 0.5).toInt()
    }
    return newTimeToStartAddress
}
