package ru.zenrenix.www.core.data.location

/**
 * One satellite used in the current fix: its number and signal strength (C/N0 or SNR, dB-Hz).
 */
data class GeoSatellite(
    val id: Int,
    val signal: Float
)
