/*
 * Holds one refuse reason row: its id, display name and whether it is selected.
 */
package ru.zenrenix.www.order.refusereason.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal data class RefuseReasonItem(
    override val id: Long,
    val name: String,
    val isChecked: Boolean        
) : BaseListItem {
    /**
     * The type id is the enum ordinal, so reordering the enum changes it.
     */
    override val typeId = RefuseReasonItemType.REFUSE_REASON.ordinal
}
