/*
 * Holds one boolean attribute as a list item. Its id is always 0, and its view type comes from
 * itemTypeId.
 */
package ru.zenrenix.www.core.presentation.listadapter.attribute

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

@Deprecated(message = "Use ru.zenrenix.www.core.presentation.attributes")
data class AttributeBoolItem(
    val attributeId: Int,
    val name: String,
    val boolValue: Boolean,
    val itemTypeId: Int
) : BaseListItem {

    override val id: Long
        get() = 0

    override val typeId: Int
        get() = itemTypeId
}
