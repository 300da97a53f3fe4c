/*
 * One parking place in the picker, identified by id and shown by name.
 */
package ru.zenrenix.www.parking.parkingpicker.domain

data class Parking(
    val id: Long,
    val name: String
)
