/*
 * Registers the reservation row layout with the list adapter under the RESERVATION_CALENDAR
 * ordinal and creates view holders for it.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.presentation.adapter

import android.view.View
import ru.zenrenix.www.carreservation.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

/**
 * The enum ordinal serves as the view type, so reordering ReservationCalendarItemType changes the
 * number.
 */
internal class ReservationCalendarViewHolderCreator :
    BaseViewHolderCreator<ReservationCalendarItem, ReservationCalendarViewHolder>(
        ReservationCalendarItemType.RESERVATION_CALENDAR.ordinal,
        R.layout.reservation_calendar_item
    ) {

    override fun createViewHolder(itemView: View) = ReservationCalendarViewHolder(itemView)
}
