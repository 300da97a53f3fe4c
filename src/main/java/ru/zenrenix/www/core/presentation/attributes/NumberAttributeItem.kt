/*
 * Numeric attribute row carrying its value, bounds, step and fractionLength, with the NUMBER
 * ordinal as its view type.
 */
package ru.zenrenix.www.core.presentation.attributes

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class NumberAttributeItem(
    override val id: Long,
    val name: String,
    val fractionLength: Int,
    val step: Double,
    val minValue: Double,
    val maxValue: Double,
    val value: Double
) : BaseListItem {
    override val typeId: Int = AttributeItemType.NUMBER.ordinal
}
