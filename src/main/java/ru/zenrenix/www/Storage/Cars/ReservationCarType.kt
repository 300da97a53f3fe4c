package ru.zenrenix.www.Storage.Cars

/**
 * What the driver asked to do with a reserved car.
 */
enum class ReservationCarType {
    ACCEPT,
    RELEASE
}
