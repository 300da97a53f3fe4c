/*
 * Enum attribute row whose map pairs option keys with labels, and valueId picks the shown label.
 */
package ru.zenrenix.www.core.presentation.attributes

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class EnumAttributeItem(
    override val id: Long,
    val name: String,
    val map: Map<Int, String>,
    val valueId: Int
) : BaseListItem {
    override val typeId: Int = AttributeItemType.ENUM.ordinal
}
