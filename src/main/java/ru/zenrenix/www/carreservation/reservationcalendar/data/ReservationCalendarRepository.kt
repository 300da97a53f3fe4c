/*
 * Splits reservation loading in two: a request for a time range, and a separate stream on which
 * the answers arrive.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.data

import io.reactivex.Observable
import java.time.LocalDateTime
import ru.zenrenix.www.carreservation.reservationcalendar.domain.Reservation

interface ReservationCalendarRepository {

    fun observeReservations(): Observable<List<Reservation>>

    fun requestReservations(startTime: LocalDateTime, finishTime: LocalDateTime)
}
