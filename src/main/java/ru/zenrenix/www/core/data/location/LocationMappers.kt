/*
 * Converts between GeoLocation and Android's Location in both directions. Location has no field
 * for the satellite list, so it is lost on the way to Location, and the caller must pass it back
 * in on the return trip.
 */
package ru.zenrenix.www.core.data.location

import android.location.Location

fun GeoLocation.toLocation(): Location {
    val location = Location(provider)
    location.latitude = latitude
    location.longitude = longitude
    location.time = time
    location.speed = speed
    location.bearing = bearing
    location.accuracy = accuracy
    location.altitude = altitude
    return location
}

/**
 * A null provider becomes an empty string, which matches the GeoLocation default.
 */
fun Location.toGeoLocation(satellites: List<GeoSatellite>): GeoLocation {
    return GeoLocation(
        latitude = latitude,
        longitude = longitude,
        provider = provider ?: "",
        time = time,
        speed = speed,
        bearing = bearing,
        accuracy = accuracy,
        altitude = altitude,
        satellites = satellites
    )
}
