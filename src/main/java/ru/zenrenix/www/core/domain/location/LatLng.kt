/*
 * A coordinate pair, compared and copied by value.
 */
package ru.zenrenix.www.core.domain.location

data class LatLng(
    val latitude: Double,
    val longitude: Double
)
