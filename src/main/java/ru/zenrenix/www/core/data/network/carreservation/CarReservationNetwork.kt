/*
 * Requests the reservation calendar for a time window and exposes it as a stream or a one-shot
 * Single. It also streams calendar settings, fed by a permission flag and a day count;
 * menuCarReservationVisible tells whether the menu entry is shown.
 */
package ru.zenrenix.www.core.data.network.carreservation

import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDateTime

interface CarReservationNetwork {

    fun observeReservationCalendar(): Observable<ReservationCalendarMapResponse>

    fun getReservationCalendarSingle(): Single<ReservationCalendarMapResponse>

    fun observeReservationCalendarSettings(): Observable<ReservationCalendarSettingsResponse>

    fun requestReservationCalendar(startTime: LocalDateTime, finishTime: LocalDateTime)

    val menuCarReservationVisible: Boolean

    fun receiveCarReservationCalendar(inBuffer: ByteArray)

    fun receiveCarReservationCalendarSettings(allowCarReservationSchedule: Boolean, carReservationScheduleDays: Int)
}
