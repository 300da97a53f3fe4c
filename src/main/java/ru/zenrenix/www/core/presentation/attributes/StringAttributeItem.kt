/*
 * List row for one text attribute; its type id is the ordinal of AttributeItemType.STRING.
 */
package ru.zenrenix.www.core.presentation.attributes

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class StringAttributeItem(
    override val id: Long,
    val name: String,
    val maxLength: Int,
    val value: String
) : BaseListItem {

    override val typeId: Int = AttributeItemType.STRING.ordinal
}
