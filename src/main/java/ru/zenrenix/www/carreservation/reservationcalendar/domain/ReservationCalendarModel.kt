/*
 * Keeps the calendar screen's state. Reservations arrive on a stream that is subscribed once,
 * while refresh sends a request for the shown month and marks the state as loading until the next
 * answer. Changing the month stores it before refreshing, so the request covers the new month.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.domain

import io.reactivex.disposables.Disposable
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import ru.zenrenix.www.carreservation.reservationcalendar.data.ReservationCalendarRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class ReservationCalendarModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: ReservationCalendarRepository
) : BaseModel<ReservationCalendarState>(ReservationCalendarState(), schedulers),
    ReservationCalendarInteractor {

    /**
     * Any emission clears loading, so an answer to an older request also ends the spinner; errors
     * are only printed and end the subscription.
     */
    override fun observeReservations(): Disposable =
        repository.observeReservations()
            .subscribeOn(schedulers.io())
            .subscribe({ reservations ->
                updateState { copy(reservations = reservations, isLoading = false) }
            }, { it.printStackTrace() })

    /**
     * Asks the server for the reservations of the shown month; the answer arrives through
     * observeReservations.
     */
    override fun refresh() {
        updateState { copy(isLoading = true) }
        // The range is half-open by month, e.g. for month 3 it runs from day 1 of month 3 at 00:00
        // to day 1 of month 4 at 00:00.
        repository.requestReservations(
            state.month.atDay(1).atStartOfDay(),
            state.month.plusMonths(1).atDay(1).atStartOfDay()
        )
    }

    override fun selectDate(date: LocalDate) {
        updateState { copy(selectedDate = date) }
    }

    override fun changeMonth(month: YearMonth) {
        // The state is updated first because refresh reads state.month.
        updateState { copy(month = month) }
        refresh()
    }
}
