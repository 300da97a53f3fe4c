/*
 * Holds an editable attribute for the list: its text value, plus float fraction length, increment,
 * min and max, and a string max length, which all default to 0. id is always 0, and typeId returns
 * itemTypeId.
 */
package ru.zenrenix.www.core.presentation.listadapter.attribute

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

@Deprecated(message = "Use ru.zenrenix.www.core.presentation.attributes")
data class AttributeEditTextItem(
    val attributeId: Int,
    val name: String,
    val attributeType: Int,
    val itemValue: String,
    val floatFracLen: Int = 0,
    val floatIncrement: Float = 0F,
    val floatMinValue: Float = 0F,
    val floatMaxValue: Float = 0F,
    val strMaxLen: Int = 0,
    val itemTypeId: Int
) : BaseListItem {

    override val id: Long
        get() = 0

    override val typeId: Int
        get() = itemTypeId
}
