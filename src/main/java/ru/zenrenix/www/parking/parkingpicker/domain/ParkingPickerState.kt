/*
 * Loaded parkings, empty until the first load, and the id shown as selected, if any.
 */
package ru.zenrenix.www.parking.parkingpicker.domain

data class ParkingPickerState(
    val parkings: List<Parking> = emptyList(),
    val selectedParkingId: Long? = null
)
