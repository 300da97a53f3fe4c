/*
 * View types for the parking picker list; PARKING, at ordinal 0, is the only one.
 */
package ru.zenrenix.www.parking.parkingpicker.presentation.adapter

internal enum class ParkingPickerItemType {
    PARKING
}
