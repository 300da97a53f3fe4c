/*
 * List items for the road event creation list: a selectable event type tile and one comment field.
 * typeId 0 and 1 match the view type numbers of the creators in RoadEventViewHolders.
 */
package ru.zenrenix.www.map.roadevent.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.map.core.domain.RoadEventTypeIcon

data class RoadEventTypeItem(
    override val id: Long,
    val typeIcon: RoadEventTypeIcon,
    val name: String,
    val isSelected: Boolean
) : BaseListItem {
    override val typeId: Int
        get() = 0
}

data class RoadEventCommentItem(
    override val id: Long = 0,
    val comment: String
) : BaseListItem {
    override val typeId: Int
        get() = 1
}
