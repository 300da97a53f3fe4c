/*
 * Operations the calendar presenter calls: subscribe to reservations, request a reload, and change
 * the selected date or the shown month.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.domain

import io.reactivex.disposables.Disposable
import java.time.LocalDate
import java.time.YearMonth
import ru.zenrenix.www.core.domain.Interactor

interface ReservationCalendarInteractor : Interactor<ReservationCalendarState> {

    fun observeReservations(): Disposable

    fun refresh()

    fun selectDate(date: LocalDate)

    fun changeMonth(month: YearMonth)
}
