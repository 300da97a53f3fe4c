package ru.zenrenix.www.order.regularorder.domain

/**
 * The crew group's time offset and the server's time zone, both in minutes, for showing order
 * times as the dispatcher sees them.
 */
data class ServerTimeSettings(
    val crewGroupTimeOffset: Int = 0,
    val serverTimeZone: Int = 0
)
