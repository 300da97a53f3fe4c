package ru.zenrenix.www.core.data.network.parking

/**
 * A parking with the number of cars standing in it now.
 */
data class ParkingResponse(
    val id: Long,
    val name: String,
    val carsCount: Int
)
