package ru.zenrenix.www.carreservation.reservationcalendar.domain

/**
 * A reservation is new (booked, not started), in work (the car is taken) or closed.
 */
enum class ReservationCalendarStatus {
    NEW,
    WORK,
    CLOSE
}
