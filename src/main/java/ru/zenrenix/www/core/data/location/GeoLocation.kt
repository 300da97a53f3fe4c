package ru.zenrenix.www.core.data.location

/**
 * A position fix as the app keeps it: coordinates, motion, accuracy and the satellites seen with it.
 */
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val provider: String = "",
    val time: Long = 0L,
    val speed: Float = 0F,
    val bearing: Float = 0F,
    val accuracy: Float = 0F,
    val altitude: Double = 0.0,
    val satellites: List<GeoSatellite> = emptyList()
)
