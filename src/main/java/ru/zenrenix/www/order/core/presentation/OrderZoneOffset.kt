/*
 * Builds a signed offset prefix for order times, or an empty string when the crew-group and order
 * offsets match.
 */
package ru.zenrenix.www.order.core.presentation

import kotlin.math.abs

fun getZoneOffset(crewGroupOffset: Int, serverTimeZone: Int, orderTimeOffset: Int): String {
    val zoneOffset = if (crewGroupOffset == orderTimeOffset) {
        0
    } else {
        val serverOffset = serverTimeZone
        val orderOffset = orderTimeOffset
        // For example, a server offset of 3 and an order offset of -5 give -2, shown as "(-2) ".
        serverOffset + orderOffset
    }
    return when {
        zoneOffset > 0 -> "(+${abs(zoneOffset)}) "
        zoneOffset < 0 -> "(-${abs(zoneOffset)}) "
        else -> ""
    }
}
