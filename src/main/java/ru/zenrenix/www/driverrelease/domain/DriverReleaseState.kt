package ru.zenrenix.www.driverrelease.domain

/**
 * The release the driver is filling in: an address or a parking (one replaces the other) and the
 * minutes until release.
 */
data class DriverReleaseState(
    val address: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val parkingId: Long? = null,
    val parkingName: String? = null,
    val isParkingReleaseAvailable: Boolean = false,
    val releaseTime: Long = 0L,
    val isReleaseTimeCalculating: Boolean = false
) {
    val hasAddress: Boolean
        get() = address != null

    val isDoneEnabled: Boolean
        get() = (hasAddress || parkingId != null) && releaseTime > 0L
}
