/*
 * A road event type: its id, icon kind and display name.
 */
package ru.zenrenix.www.core.data.network.map

data class RoadEventTypeResponse(
    val id: Int,
    val typeIcon: RoadEventTypeIconResponse,
    val name: String
)
