package ru.zenrenix.www.menu.orderstat.presentation

import android.content.Context
import com.google.android.material.chip.Chip

/**
 * A checkable chip of one statistics period; the calendar period also shows a close icon.
 */
class PeriodChip(context: Context) : Chip(context) {

    init {
        isCheckable = true
        isCheckedIconVisible = false
    }
}
