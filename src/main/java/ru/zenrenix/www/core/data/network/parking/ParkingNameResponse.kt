/*
 * A parking id with its name, without the car count.
 */
package ru.zenrenix.www.core.data.network.parking

data class ParkingNameResponse(
    val id: Long,
    val name: String
)
