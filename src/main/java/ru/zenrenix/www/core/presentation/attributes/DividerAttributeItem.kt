/*
 * Divider list row whose view type is the DIVIDER ordinal; its id defaults to zero.
 */
package ru.zenrenix.www.core.presentation.attributes

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class DividerAttributeItem(
    override val id: Long = 0
) : BaseListItem {
    override val typeId: Int = AttributeItemType.DIVIDER.ordinal
}
