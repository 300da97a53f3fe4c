/*
 * Domain form of one calendar reservation: the car's description, the status and type, the planned
 * start and finish, the extra hours and the sum.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.domain

import java.time.LocalDateTime

data class Reservation(
    val id: Long,
    val carMark: String,
    val carModel: String,
    val carColorName: String,
    val carGosNumber: String,
    val status: ReservationCalendarStatus,
    val type: String,
    val planStartTime: LocalDateTime,
    val planFinishTime: LocalDateTime,
    val extraHours: Int,
    val sum: Double
)
