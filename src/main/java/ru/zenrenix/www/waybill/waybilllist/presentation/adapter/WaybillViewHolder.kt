/*
 * Binds one WaybillListItem to its list row. bind stores the item in the view's tag, then fills
 * the status badge, number, period, car line and the medical and technical check rows in turn.
 * Each status enum maps through an exhaustive when to a localized label, a color and, for the
 * check rows, an icon. The click listener is set once at construction and reads the item back from
 * the tag, so a click reports the id of the item bound last and does nothing before the first
 * bind.
 */
package ru.zenrenix.www.waybill.waybilllist.presentation.adapter

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ru.zenrenix.www.core.domain.extensions.getUnixMin
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillMedicalState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillTechState
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.waybill.R
import ru.zenrenix.www.waybill.databinding.WaybillListItemBinding

class WaybillViewHolder(
    itemView: View,
    private val itemClick: (Long) -> Unit
) : BaseViewHolder<WaybillListItem>(itemView) {

    /**
     * Two-digit day, month and year followed by 24-hour hours and minutes, used for both ends of
     * the period.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yy HH:mm")
    private val binding: WaybillListItemBinding = WaybillListItemBinding.bind(itemView)

    init {
        // Reads the item from the tag rather than capturing it, because this listener outlives
        // individual binds; a missing or foreign tag makes the safe cast yield null, and itemClick
        // is not called.
        itemView.setOnClickListener {
            (itemView.tag as? WaybillListItem)?.let { item -> itemClick(item.id) }
        }
    }

    override fun bind(listItem: WaybillListItem) {
        itemView.tag = listItem
        renderStatus(listItem)
        renderNumber(listItem)
        renderPeriod(listItem)
        renderCar(listItem)
        renderMedicalStatus(listItem)
        renderTechStatus(listItem)
    }

    private fun renderStatus(listItem: WaybillListItem) {
        // OPEN shows the opened label on the accent tint and CLOSED the closed label on Gray_2;
        // the when has no else, so a new WaybillState value fails to compile here until it is
        // mapped.
        val (name: String, color: Int) = when (listItem.state) {
            WaybillState.OPEN -> {
                itemView.context.getString(R.string.opened) to
                        ContextCompat.getColor(itemView.context, R.color.accent)
            }
            WaybillState.CLOSED -> {
                itemView.context.getString(R.string.closed) to
                        ContextCompat.getColor(itemView.context, R.color.Gray_2)
            }
        }

        binding.waybillStatus.run {
            textView.text = name
            textView.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    private fun renderNumber(listItem: WaybillListItem) {
        // For number "15" this shows "№15"; an empty number leaves just the sign.
        binding.textWaybillNumber.text = "№${listItem.number}"
    }

    private fun renderPeriod(listItem: WaybillListItem) {
        binding.waybillPeriod.run {
            // Both period views are hidden first, so a time this item lacks is not left visible
            // from an earlier bind of the same holder.
            startTime.isVisible = false
            // A time is shown only when it is strictly after the threshold that getUnixMin
            // computes from LocalDateTime.MIN; equal or earlier values keep the view hidden.
            if (listItem.startTime.isAfter(LocalDateTime.MIN.getUnixMin())) {
                startTime.run {
                    isVisible = true
                    text = listItem.startTime.format(dateTimeFormatter)
                }
            }
            finishTime.isVisible = false
            if (listItem.finishTime.isAfter(LocalDateTime.MIN.getUnixMin())) {
                finishTime.run {
                    isVisible = true
                    text = listItem.finishTime.format(dateTimeFormatter)
                }
            }
        }
    }

    private fun renderCar(listItem: WaybillListItem) {
        // Mark "M1", model "S", color "white" and plate "A123" give "M1 S (white) A123"; empty
        // fields leave their spaces and an empty "()".
        binding.textWaybillCar.text = String.format(
            "%s %s (%s) %s",
            listItem.carMark,
            listItem.carModel,
            listItem.carColorName,
            listItem.carGosNumber
        )
    }

    private fun renderMedicalStatus(listItem: WaybillListItem) {
        // NOT_PASSED, SUCCESS and FAILURE map to Gray_3, accent and Red_3 text with the undefined,
        // success and fail icons.
        val (name: String, color: Int, iconRes: Int) = when (listItem.medicalState) {
            WaybillMedicalState.NOT_PASSED -> {
                Triple(
                    itemView.context.getString(R.string.not_passed),
                    ContextCompat.getColor(itemView.context, R.color.Gray_3),
                    R.drawable.ic_status_undefined
                )
            }
            WaybillMedicalState.SUCCESS -> {
                Triple(
                    itemView.context.getString(R.string.waybill_successful),
                    ContextCompat.getColor(itemView.context, R.color.accent),
                    R.drawable.ic_status_success
                )
            }
            WaybillMedicalState.FAILURE -> {
                Triple(
                    itemView.context.getString(R.string.waybill_bad),
                    ContextCompat.getColor(itemView.context, R.color.Red_3),
                    R.drawable.ic_status_fail
                )
            }
        }

        binding.waybillMedicalStatus.run {
            imageStartIcon.setImageResource(iconRes)
            textName.text = itemView.context.getString(R.string.medical_examination)
            textStatus.run {
                text = name
                setTextColor(color)
            }
            textComment.run {
                // The comment view is hidden when the comment is empty or whitespace only, but its
                // text is assigned either way.
                isVisible = listItem.medicalComment.isNotBlank()
                text = listItem.medicalComment
            }
            // This row never shows its end icon.
            imageEndIcon.isVisible = false
        }
    }

    private fun renderTechStatus(listItem: WaybillListItem) {
        // Uses the same labels, colors and icons as renderMedicalStatus, keyed by WaybillTechState
        // instead.
        val (name: String, color: Int, iconRes: Int) = when (listItem.techState) {
            WaybillTechState.NOT_PASSED -> {
                Triple(
                    itemView.context.getString(R.string.not_passed),
                    ContextCompat.getColor(itemView.context, R.color.Gray_3),
                    R.drawable.ic_status_undefined
                )
            }
            WaybillTechState.SUCCESS -> {
                Triple(
                    itemView.context.getString(R.string.waybill_successful),
                    ContextCompat.getColor(itemView.context, R.color.accent),
                    R.drawable.ic_status_success
                )
            }
            WaybillTechState.FAILURE -> {
                Triple(
                    itemView.context.getString(R.string.waybill_bad),
                    ContextCompat.getColor(itemView.context, R.color.Red_3),
                    R.drawable.ic_status_fail
                )
            }
        }

        binding.waybillTechStatus.run {
            imageStartIcon.setImageResource(iconRes)
            textName.text = itemView.context.getString(R.string.tech_examination)
            textStatus.run {
                text = name
                setTextColor(color)
            }
            textComment.run {
                // As in the medical row, a blank technical comment hides the view.
                isVisible = listItem.techComment.isNotBlank()
                text = listItem.techComment
            }
            imageEndIcon.isVisible = false
        }
    }
}
