/*
 * Holds a date attribute for the list. isDateTime and isShowSeconds choose how
 * AttributeDateViewHolder formats value; id is always 0 and typeId returns itemTypeId.
 */
package ru.zenrenix.www.core.presentation.listadapter.attribute

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import java.time.LocalDateTime

@Deprecated(message = "Use ru.zenrenix.www.core.presentation.attributes")
data class AttributeDateItem(
    val attributeId: Int,
    val name: String,
    val isDateTime: Boolean,
    val isShowSeconds: Boolean,
    val value: LocalDateTime,
    val itemTypeId: Int
) : BaseListItem {

    override val id: Long
        get() = 0

    override val typeId: Int
        get() = itemTypeId
}
