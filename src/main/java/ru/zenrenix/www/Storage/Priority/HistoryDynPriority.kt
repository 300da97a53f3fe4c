/*
 * Holds one history entry for a dynamic priority and turns it into display text. statusView maps
 * the raw status code to StatusDynPriority. description builds a styled line from the period and
 * duration through TextEditor, and time gives the remaining time or a closed label. Duration and
 * leftTime are both treated as minutes and shown as whole hours once above 59.
 */
package ru.zenrenix.www.Storage.Priority

import android.content.Context
import android.text.Spannable

import ru.zenrenix.www.R
import ru.zenrenix.www.TextEditor
import ru.zenrenix.www.utils.Utils

data class HistoryDynPriority(
        var dynPriorityID: Int = 0,
        var name: String? = "",
        var priority: Int = 0,
        var status: Int = 0,
        var startTime: Int = 0,
        var finishTime: Int = 0,
        var duration: Int = 0,
        var onlyOnlineTime: Boolean = false,
        var leftTime: Int = 0)
{

    /**
     * Only codes 0 and 1 have their own states, so any other code, including a negative one,
     * counts as Closed.
     */
    val statusView: StatusDynPriority
        get() = when(status){
            0 -> StatusDynPriority.NotStart
            1 -> StatusDynPriority.Active
            else -> StatusDynPriority.Closed
        }

    fun description(context: Context): Spannable {
        // When Utils.checkEqualseDate returns true, the start date is left out and only the start
        // time is shown.
        val add1Day = Utils.checkEqualseDate(startTime, finishTime)

        val textEditor = TextEditor(context)
        textEditor.append(R.string.period_format_with).append(" ")
        textEditor.appendBold(Utils.time2Text(context, startTime)).append(" ")
        if (!add1Day) {
            textEditor.append(Utils.unixDate2TextMonthAndDay(context, startTime)).append(" ")
        }

        // A finishTime of zero or less means no end was set, so the whole "to" part is skipped.
        if (finishTime > 0) {
            textEditor.append(R.string.period_format_to).append(" ")
            textEditor.appendBold(Utils.time2Text(context, finishTime)).append(" ")
            textEditor.append(Utils.unixDate2TextMonthAndDay(context, finishTime)).append(" ")
        }

        textEditor.append("(")
        // Hours use integer division, so 119 minutes shows as ~1 hour, while 59 or fewer show as
        // exact minutes.
        if (duration > 59) {
            textEditor.append("~").append((duration / 60).toString()).append(" ").append(R.string.s_hour)
        } else {
            textEditor.append(duration.toString()).append(" ").append(R.string.s_min)
        }
        textEditor.append(")")

        // The online-only note is skipped only for status 2; other closed codes still show it.
        if (onlyOnlineTime && status != 2)
            textEditor.br().appendSmall(R.string.only_online_time)

        return textEditor.spannable
    }

    internal fun time(context: Context): String {
        // This check comes first, so a closed entry shows the label even when leftTime is still
        // positive. A leftTime of zero or less gives an empty string.
        return if (statusView == StatusDynPriority.Closed) {
            context.getString(R.string.closed)
        } else if (leftTime > 59) {
            "~" + leftTime / 60 + " " + context.getString(R.string.s_hour)
        } else if (leftTime > 0) {
            leftTime.toString() + " " + context.getString(R.string.s_min)
        } else {
            ""
        }
    }

}
