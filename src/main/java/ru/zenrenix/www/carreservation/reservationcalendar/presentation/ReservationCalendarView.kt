/*
 * View contract for the reservation calendar; it only renders ReservationCalendarState.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.presentation

import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarState
import ru.zenrenix.www.core.presentation.BaseView

interface ReservationCalendarView : BaseView<ReservationCalendarState>
