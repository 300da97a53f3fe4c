/*
 * One attribute row in the viewer list: an id, a name and preformatted value text. Its typeId 0
 * matches RoadEventViewerViewHolderCreator.
 */
package ru.zenrenix.www.map.roadeventviewer.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class RoadEventViewerItem(
    override val id: Long,
    val name: String,
    val value: String
) : BaseListItem {
    override val typeId: Int
        get() = 0
}
