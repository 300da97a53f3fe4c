/*
 * Whether the driver may create or view road events; both are off by default.
 */
package ru.zenrenix.www.core.data.network.map

data class RoadEventsSettingsResponse(
    val isCanCreateRoadEvent: Boolean = false,
    val isCanViewRoadEvents: Boolean = false
)
