/*
 * Lists the row kinds whose ordinals serve as ReservationCalendarItem typeId values.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.presentation.adapter

enum class ReservationCalendarItemType {
    RESERVATION_CALENDAR
}
