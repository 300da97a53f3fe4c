/*
 * A priced path between two zone ids, with an optional group.
 */
package ru.zenrenix.www.core.data.network.zone

data class ZonePathResponse(
    val id: Int,
    val fromZone: Int,
    val toZone: Int,
    val cost: Float,
    val groupId: Int?,
    val version: Int
)
