/*
 * Holds one reservation's car details, status, planned and actual times, extra hours and sum as an
 * immutable list row, which ReservationCalendarViewHolder reads field by field to fill its views.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.presentation.adapter

import java.time.LocalDateTime

import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarStatus
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class ReservationCalendarItem(
    override val id: Long,
    val carMark: String,
    val carModel: String,
    val carColorName: String,
    val carGosNumber: String,
    val reservationStatus: ReservationCalendarStatus,
    val reservationType: String,
    val reservationPlanStartTime: LocalDateTime,
    val reservationPlanFinishTime: LocalDateTime,
    val reservationFactStartTime: LocalDateTime,
    val reservationFactFinishTime: LocalDateTime,
    val reservationExtraHours: Int,
    val reservationSum: Double) : BaseListItem {
    /**
     * Every instance reports the ordinal of RESERVATION_CALENDAR, currently 0, so reordering that
     * enum changes this value.
     */
    override val typeId: Int
        get() = ReservationCalendarItemType.RESERVATION_CALENDAR.ordinal
}
