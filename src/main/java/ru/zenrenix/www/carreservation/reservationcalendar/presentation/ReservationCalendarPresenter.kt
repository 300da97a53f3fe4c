/*
 * Passes the calendar screen's events to the interactor and starts loading on first attach.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.presentation

import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarInteractor
import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarState
import ru.zenrenix.www.core.presentation.BasePresenter

class ReservationCalendarPresenter @Inject constructor(
    interactor: ReservationCalendarInteractor
) : BasePresenter<ReservationCalendarState, ReservationCalendarView, ReservationCalendarInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The reservation stream is subscribed before the first refresh, so the listener is in
        // place when the request goes out; the subscription is disposed with the presenter.
        interactor.observeReservations().disposeOnDestroy()
        interactor.refresh()
    }

    fun onRefresh() {
        interactor.refresh()
    }

    fun onDateSelected(date: LocalDate) {
        interactor.selectDate(date)
    }

    fun onMonthChanged(month: YearMonth) {
        interactor.changeMonth(month)
    }
}
