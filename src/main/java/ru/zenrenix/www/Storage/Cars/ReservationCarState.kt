package ru.zenrenix.www.Storage.Cars

/**
 * The state of a car reservation as the server numbers it.
 */
enum class ReservationCarState(val state: Int) {
    NEW(0),
    WORK(1),
    CLOSED(2)
}
