package ru.zenrenix.www.core.data.network.location

/**
 * One position for the server: time in seconds of the epoch, speed in km/h, bearing in degrees.
 */
data class LocationRequest(
    val latitude: Double,
    val longitude: Double,
    val time: Int,
    val speed: Float,
    val bearing: Int,
    val satellites: Int
)
