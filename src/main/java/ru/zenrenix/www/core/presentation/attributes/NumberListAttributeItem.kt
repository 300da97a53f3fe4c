/*
 * Model for a row that picks a number from fixed options; value is matched against list when the
 * picker opens.
 */
package ru.zenrenix.www.core.presentation.attributes

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class NumberListAttributeItem(
    override val id: Long,
    val name: String,
    val list: List<Double>,
    val value: Double
) : BaseListItem {

    override val typeId: Int = AttributeItemType.NUMBER_LIST.ordinal
}
