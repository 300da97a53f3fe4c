package ru.zenrenix.www.Storage.Cars

/**
 * Pairs the reservation action type with its integer result code.
 */
data class ReservationCarResult(
    val type: ReservationCarType,
    val result: Int
)
