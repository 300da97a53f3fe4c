package ru.zenrenix.www.Storage.Priority

import android.content.Context
import android.text.Spannable

import java.io.Serializable
import java.util.Locale

import ru.zenrenix.www.R
import ru.zenrenix.www.TwoTypesText

/**
 * Describes one priority offer: its name, priority value, duration in minutes and cost. getText
 * renders it as a Spannable through TwoTypesText. The name and cost go in through addSecond, and
 * the value and length lines through addFirstWithOneCarryInStart.
 */
data class SellPriority(
        var id: Int = 0,
        var name: String? = null,
        var duration: Int = 0,
        var value: Int = 0,
        var cost: Float = 0f
) : Serializable {

    fun getText(context: Context): Spannable {
        val text = TwoTypesText(context, true)
        text.addSecond(name)
        text.addFirstWithOneCarryInStart(context.getString(R.string.priority_value) + ": " + value)
        val l = "$duration ${context.getString(R.string.s_min)}"
        text.addFirstWithOneCarryInStart(context.getString(R.string.s_length) + " " + l)
        // Locale.ENGLISH keeps a dot as the decimal separator on any device locale, so a cost of
        // 2.5 prints as 2.50.
        text.addSecond("\n" + context.getString(R.string.s_cost) + String.format(Locale.ENGLISH, " %.2f", cost))
        return text.spannable
    }

}
