package ru.zenrenix.www.core.data.network.map

/**
 * Version -1 until the server has sent the types.
 */
data class RoadEventTypesResponse(
    val version: Int = -1,
    val roadEventTypes: List<RoadEventTypeResponse> = emptyList()
)
