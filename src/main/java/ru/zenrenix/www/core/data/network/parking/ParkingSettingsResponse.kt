/*
 * Holds the show-parkings flag, false by default.
 */
package ru.zenrenix.www.core.data.network.parking

data class ParkingSettingsResponse(
    val isShowParking: Boolean = false
)
