package ru.zenrenix.www.core.presentation.attributes

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Data for a switch row. typeId matches the BOOLEAN ordinal that BooleanAttributeViewHolderCreator
 * registers.
 */
data class BooleanAttributeItem(
    override val id: Long,
    val name: String,
    val value: Boolean
) : BaseListItem {
    override val typeId: Int = AttributeItemType.BOOLEAN.ordinal
}
