/*
 * A coordinate pair in Float precision, used for zone shapes.
 */
package ru.zenrenix.www.core.data.network.zone

data class LatLng(val latitude: Float, val longitude: Float)
