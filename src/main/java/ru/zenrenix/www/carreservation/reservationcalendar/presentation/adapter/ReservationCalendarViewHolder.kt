/*
 * Fills one reservation calendar row from a ReservationCalendarItem through view binding. bind
 * runs a fixed series of render steps. Each step sets the text, colors or visibility of one view
 * from the item, and several also read boolean resources that switch parts of the row off. The
 * status color resources drive both the status chip and the planned-period chip. The last step
 * reads the visibility already set by the fact-period and extra-hours steps, so it has to run
 * after them.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.presentation.adapter

import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.carreservation.R
import ru.zenrenix.www.carreservation.databinding.ReservationCalendarItemBinding
import ru.zenrenix.www.carreservation.reservationcalendar.domain.ReservationCalendarStatus
import ru.zenrenix.www.core.presentation.extensions.toEpochMilli
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class ReservationCalendarViewHolder(itemView: View) : BaseViewHolder<ReservationCalendarItem>(itemView) {
    /**
     * Planned times leave out the year: hour and minute first, then day and month, such as "09:30
     * 05.03".
     */
    private val platDateFormatter = DateTimeFormatter.ofPattern("HH:mm dd.MM")
    /**
     * Actual times use the same layout plus a two-digit year after the month.
     */
    private val factDateFormatter = DateTimeFormatter.ofPattern("HH:mm dd.MM.yy")
    /**
     * The binding is created once per holder, so each call to bind only updates the existing
     * views.
     */
    private val binding = ReservationCalendarItemBinding.bind(itemView)

    override fun bind(listItem: ReservationCalendarItem) {
        renderStatus(listItem)
        renderSum(listItem)
        renderPlanPeriod(listItem)
        renderCarInfo(listItem)
        renderCarGosNumber(listItem)
        renderReservationType(listItem)
        renderFactPeriod(listItem)
        renderExtraTime(listItem)
        // Must stay after renderFactPeriod and renderExtraTime, because it derives the container's
        // visibility from the two rows they have just set.
        renderFactPeriodLayout()
    }

    /**
     * Sets the label, text color and background of the status chip. The chip icon is tinted with
     * the same color resource as the text.
     */
    private fun renderStatus(item: ReservationCalendarItem) {
        @StringRes val statusResId = when (item.reservationStatus) {
            ReservationCalendarStatus.NEW -> {
                if ("release".contains("custom")) {
                    R.string.planned
                } else {
                    R.string.booked
                }
            }
            ReservationCalendarStatus.WORK -> R.string.s_in_work
            ReservationCalendarStatus.CLOSE -> R.string.finished
        }

        // These when expressions must cover every status, so adding a status needs a branch here
        // and in renderPlanPeriod.
        @ColorRes val textColorResId = when (item.reservationStatus) {
            ReservationCalendarStatus.NEW -> R.color.text_view_status_new
            ReservationCalendarStatus.WORK -> R.color.text_view_status_work
            ReservationCalendarStatus.CLOSE -> R.color.text_view_status_close
        }

        @ColorRes val backgroundColorResId = when (item.reservationStatus) {
            ReservationCalendarStatus.NEW -> R.color.background_status_new
            ReservationCalendarStatus.WORK -> R.color.background_status_work
            ReservationCalendarStatus.CLOSE -> R.color.background_status_close
        }

        with(binding.chipStatus) {
            text = itemView.context.getString(statusResId)
            setTextColor(ContextCompat.getColor(itemView.context, textColorResId))
            setChipIconTintResource(textColorResId)
            setChipBackgroundColorResource(backgroundColorResId)
        }
    }

    private fun renderSum(item: ReservationCalendarItem) {
        with(binding.textSum) {
            text = item.reservationSum.toString()

            // The text is the plain Double string, so 1500 shows as "1500.0". The view appears
            // only when the resource flag is on and the sum is positive, so zero or negative sums
            // stay hidden.
            isVisible = itemView.resources.getBoolean(R.bool.car_reservation_calendar_is_show_sum)
                    && item.reservationSum > 0
        }
    }

    private fun renderPlanPeriod(item: ReservationCalendarItem) {
        // Repeats renderStatus's status-to-color mapping so the planned-period chip matches the
        // status chip. The two mappings must be changed together.
        @ColorRes val textColorResId = when (item.reservationStatus) {
            ReservationCalendarStatus.NEW -> R.color.text_view_status_new
            ReservationCalendarStatus.WORK -> R.color.text_view_status_work
            ReservationCalendarStatus.CLOSE -> R.color.text_view_status_close
        }

        @ColorRes val backgroundColorResId = when (item.reservationStatus) {
            ReservationCalendarStatus.NEW -> R.color.background_status_new
            ReservationCalendarStatus.WORK -> R.color.background_status_work
            ReservationCalendarStatus.CLOSE -> R.color.background_status_close
        }

        with(binding.chipPlanPeriod) {
            text = String.format(
                "%s - %s",
                item.reservationPlanStartTime.format(platDateFormatter),
                item.reservationPlanFinishTime.format(platDateFormatter)
            )

            setTextColor(ContextCompat.getColor(itemView.context, textColorResId))
            setChipBackgroundColorResource(backgroundColorResId)
        }
    }

    /**
     * Worked cases: mark "A", model "B", color "red" gives "A\nB, red". With no model it gives
     * "A\nred", and with neither model nor color it gives just "A".
     */
    private fun renderCarInfo(item: ReservationCalendarItem) {
        val carInfo = buildString {
            append(item.carMark)

            if (item.carModel.isNotEmpty()) {
                append("\n")
                append(item.carModel)
            }

            if (item.carColorName.isNotEmpty()) {
                if (item.carModel.isNotEmpty()) {
                    append(", ")
                } else {
                    append("\n")
                }
                append(item.carColorName)
            }
        }
        binding.textCarInfo.text = carInfo
    }

    private fun renderCarGosNumber(item: ReservationCalendarItem) {
        binding.textCarGosNumber.text = item.carGosNumber
    }

    private fun renderReservationType(item: ReservationCalendarItem) {
        with(binding.textReservationType) {
            text = item.reservationType
            // Hidden whenever the use_coorp resource is true, whatever the text.
            isVisible = !itemView.resources.getBoolean(R.bool.use_coorp)
        }
    }

    private fun renderFactPeriod(item: ReservationCalendarItem) {
        with(binding.textCarFactPeriod) {
            text = String.format(
                "%s - %s",
                item.reservationFactStartTime.format(factDateFormatter),
                item.reservationFactFinishTime.format(factDateFormatter)
            )

            // Shown only when the flag resource is on and both actual times convert to a positive
            // epoch millisecond count. If either time is at or before the epoch, the row is hidden
            // even though its text is still set.
            isVisible = itemView.resources.getBoolean(R.bool.car_reservation_calendar_is_show_fact_period)
                    && (item.reservationFactStartTime.toEpochMilli() > 0)
                    && (item.reservationFactFinishTime.toEpochMilli() > 0)
        }
    }

    private fun renderExtraTime(item: ReservationCalendarItem) {
        // Built from two string resources around the count, as "<extra_work>: 3 <s_hour>" for
        // three hours.
        val extraTimeString = "${itemView.context.getString(R.string.extra_work)}: ${item.reservationExtraHours} ${itemView.context.getString(R.string.s_hour)}"

        with(binding.textExtraHours) {
            text = extraTimeString

            // A positive sum is also required, so extra hours on an item with a zero sum are never
            // shown.
            isVisible = itemView.resources.getBoolean(R.bool.car_reservation_calendar_is_show_extra_hours)
                    && (item.reservationExtraHours > 0)
                    && (item.reservationSum > 0)
        }
    }

    /**
     * Hides the whole actual-period container when neither child row is visible, for example when
     * both flags are off.
     */
    private fun renderFactPeriodLayout() {
        binding.layoutFactPeriod.isVisible =
            binding.textCarFactPeriod.isVisible || binding.textExtraHours.isVisible
    }
}
