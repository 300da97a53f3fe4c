/*
 * Flattens a HistoryDynPriority into ready-to-show values. The secondary constructor calls
 * description and time once with the given Context, so later reads need no Context and do not pick
 * up later changes to the source entry.
 */
package ru.zenrenix.www.Storage.Priority

import android.content.Context
import android.text.Spannable

data class HistoryDynPriorityView(
        var name : String? = "",
        var description : Spannable? = null,
        var priority: Int = 0,
        var time: String? = "",
        var status: StatusDynPriority = StatusDynPriority.Active
) {

    constructor(context: Context, dynPriority: HistoryDynPriority) : this(
            status = dynPriority.statusView,
            name = dynPriority.name,
            description = dynPriority.description(context),
            priority = dynPriority.priority,
            time = dynPriority.time(context)
    )
}
