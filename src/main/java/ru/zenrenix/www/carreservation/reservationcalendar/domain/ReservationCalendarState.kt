/*
 * Calendar screen state with two derived values, the days to mark with dots and the reservations
 * of the selected day, both recomputed on every read.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.domain

import java.time.LocalDate
import java.time.YearMonth

data class ReservationCalendarState(
    val reservations: List<Reservation> = emptyList(),
    val month: YearMonth = YearMonth.now(),
    val selectedDate: LocalDate = LocalDate.now(),
    val isLoading: Boolean = false
) {
    /**
     * The days of the shown month that some reservation covers.
     */
    val reservationDates: Set<LocalDate>
        get() = reservations.flatMap { reservation ->
            generateSequence(reservation.planStartTime.toLocalDate()) { it.plusDays(1) }
                .takeWhile { !it.isAfter(reservation.planFinishTime.toLocalDate()) && !it.isAfter(month.atEndOfMonth()) }
                .filter { !it.isBefore(month.atDay(1)) }
                .toList()
        }.toSet()

    /**
     * A reservation counts for the selected day when its planned dates include that day; e.g. one
     * from day 3 to day 5 shows on day 4. The results are ordered by planned start.
     */
    val selectedDateReservations: List<Reservation>
        get() = reservations.filter {
            !it.planStartTime.toLocalDate().isAfter(selectedDate) && !it.planFinishTime.toLocalDate().isBefore(selectedDate)
        }.sortedBy { it.planStartTime }
}
