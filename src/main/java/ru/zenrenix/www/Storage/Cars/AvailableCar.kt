/*
 * Mutable car record with optional reservation fields; every property has a default, so it can be
 * built with no arguments.
 */
package ru.zenrenix.www.Storage.Cars

data class AvailableCar(
    var id: Int = 0,
    var mark: String = "",
    var model: String = "",
    var color: String = "",
    var carNumber: String = "",
    var reserved: Boolean = false,
    var reservationId: Int = 0,
    var startTime:Int = 0,
    var finishTime: Int = 0,
    var reservationStatus: Int = 0
)
