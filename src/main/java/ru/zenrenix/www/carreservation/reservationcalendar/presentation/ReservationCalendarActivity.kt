/*
 * Calendar screen showing a month with dots on reserved days and a list of the selected day's
 * reservations. The calendar, the swipe refresh and the back button send events to the presenter.
 * Each new state then updates the calendar, the loading spinner, the empty-data text and the list.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.carreservation.R
import ru.zenrenix.www.carreservation.databinding.ActivityReservationCalendarBinding
import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarState
import ru.zenrenix.www.carreservation.reservationcalendar.presentation.adapter.ReservationCalendarItem
import ru.zenrenix.www.carreservation.reservationcalendar.presentation.adapter.ReservationCalendarViewHolderCreator
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.epochMilliToLocalDateTime
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

@AndroidEntryPoint(BaseActivity::class)
class ReservationCalendarActivity :
    Hilt_ReservationCalendarActivity<ActivityReservationCalendarBinding, ReservationCalendarState, ReservationCalendarParcelableState, ReservationCalendarPresenter>(),
    ReservationCalendarView {

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, ReservationCalendarActivity::class.java))
        }
    }

    /**
     * A single adapter serves the whole screen; its only row type is the reservation row
     * registered in onCreate.
     */
    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(): ActivityReservationCalendarBinding =
        ActivityReservationCalendarBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setTitle(R.string.car_reservation_calendar)
        // The toolbar's navigation icon behaves like the system back.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        adapter.registerViewHolderCreators(ReservationCalendarViewHolderCreator())
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        // Date and month changes from the calendar go to the presenter, and the model's new state
        // comes back through setState.
        binding.dotCalendarView.setOnDateSelectedListener { presenter.onDateSelected(it) }
        binding.dotCalendarView.setOnMonthChangedListener { presenter.onMonthChanged(it) }
    }

    override fun setState(state: ReservationCalendarState) {
        binding.swipeRefreshLayout.isRefreshing = state.isLoading
        // Values are written only when they differ, so the calendar is not given the same date or
        // month again on every state.
        if (binding.dotCalendarView.selectedDate != state.selectedDate) {
            binding.dotCalendarView.selectedDate = state.selectedDate
        }
        if (binding.dotCalendarView.month != state.month) {
            binding.dotCalendarView.month = state.month
        }
        // The dots are replaced on every state, including loading states.
        binding.dotCalendarView.setDots(state.reservationDates)
        val reservations = state.selectedDateReservations
        // The no-data text stays hidden while loading, so an empty list during a refresh is not
        // shown as having no data.
        binding.textNoData.isVisible = reservations.isEmpty() && !state.isLoading
        // The calendar has no fact times, so they go as the epoch, which the row treats as unset.
        val unset = 0L.epochMilliToLocalDateTime()
        // Each reservation becomes one row with the same id and fields.
        adapter.submitList(reservations.map {
            ReservationCalendarItem(
                id = it.id,
                carMark = it.carMark,
                carModel = it.carModel,
                carColorName = it.carColorName,
                carGosNumber = it.carGosNumber,
                reservationStatus = it.status,
                reservationType = it.type,
                reservationPlanStartTime = it.planStartTime,
                reservationPlanFinishTime = it.planFinishTime,
                reservationFactStartTime = unset,
                reservationFactFinishTime = unset,
                reservationExtraHours = it.extraHours,
                reservationSum = it.sum
            )
        })
    }
}
