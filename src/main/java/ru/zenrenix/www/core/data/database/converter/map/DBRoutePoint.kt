package ru.zenrenix.www.core.data.database.converter.map

/**
 * A stored route point: its kind and the flattened map point.
 */
data class DBRoutePoint(
    val id: Long,
    val type: DBRoutePointType,
    val address: String,
    val latitude: Double,
    val longitude: Double
)
