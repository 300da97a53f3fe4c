/*
 * An address together with its coordinates, compared by value.
 */
package ru.zenrenix.www.core.domain.map

data class MapPoint(
    val address: String,
    val latitude: Double,
    val longitude: Double
)
