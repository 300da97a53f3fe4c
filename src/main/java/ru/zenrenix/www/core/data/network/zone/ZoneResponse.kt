package ru.zenrenix.www.core.data.network.zone

/**
 * A zone of the ZONES packet, in the order the parser reads it.
 */
data class ZoneResponse(
    val id: Int,
    val name: String,
    val inCost: Float,
    val outCost: Float,
    val stopCost: Float,
    val cityId: Int,
    val serializedCoordinates: List<LatLng>,
    val version: Int
)
