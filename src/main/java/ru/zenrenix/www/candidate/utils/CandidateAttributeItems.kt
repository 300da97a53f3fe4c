/*
 * Helpers for the worksheet attribute list. toAttributeItems maps each attribute to a list row by
 * its type and drops date kinds. The with* functions return a copy with the new value when the
 * attribute's type accepts it, and otherwise the attribute unchanged. withPickedIndex turns a
 * dialog row index into a value, and an out-of-range index leaves the attribute as it is.
 */
package ru.zenrenix.www.candidate.utils

import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.attributes.BooleanAttributeItem
import ru.zenrenix.www.core.presentation.attributes.EnumAttributeItem
import ru.zenrenix.www.core.presentation.attributes.NumberAttributeItem
import ru.zenrenix.www.core.presentation.attributes.NumberListAttributeItem
import ru.zenrenix.www.core.presentation.attributes.StringAttributeItem
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/** Строки списка атрибутов анкеты; у дат строки нет, они сохраняются как есть */
fun List<Attribute>.toAttributeItems(): List<BaseListItem> = mapNotNull { attribute ->
    when (attribute) {
        is Attribute.NumberAttribute -> NumberAttributeItem(
            id = attribute.id,
            name = attribute.name,
            fractionLength = attribute.fractionLength,
            step = attribute.stepValue,
            minValue = attribute.minValue,
            maxValue = attribute.maxValue,
            value = attribute.value
        )
        is Attribute.NumberListAttribute -> NumberListAttributeItem(attribute.id, attribute.name, attribute.list, attribute.value)
        is Attribute.StringAttribute -> StringAttributeItem(attribute.id, attribute.name, attribute.maxLength, attribute.value)
        is Attribute.EnumAttribute -> EnumAttributeItem(attribute.id, attribute.name, attribute.map, attribute.valueId)
        is Attribute.BooleanAttribute -> BooleanAttributeItem(attribute.id, attribute.name, attribute.value)
        is Attribute.DateAttribute, is Attribute.DateTimeAttribute -> null
    }
}

/**
 * Both number kinds take a Double; for any other kind the call returns the same attribute and the
 * value is discarded.
 */
fun Attribute.withNumberValue(value: Double): Attribute = when (this) {
    is Attribute.NumberAttribute -> copy(value = value)
    is Attribute.NumberListAttribute -> copy(value = value)
    else -> this
}

/**
 * Only a StringAttribute accepts the text; other kinds come back unchanged.
 */
fun Attribute.withStringValue(value: String): Attribute = if (this is Attribute.StringAttribute) copy(value = value) else this

/**
 * Only a BooleanAttribute accepts the flag; for example, a NumberAttribute passed true is returned
 * as is.
 */
fun Attribute.withBooleanValue(value: Boolean): Attribute = if (this is Attribute.BooleanAttribute) copy(value = value) else this

/** Выбор из списка по номеру строки в диалоге: для перечисления — ключ значения, для списка чисел — само число */
fun Attribute.withPickedIndex(index: Int): Attribute = when (this) {
    is Attribute.EnumAttribute -> map.keys.elementAtOrNull(index)?.let { copy(valueId = it) } ?: this
    is Attribute.NumberListAttribute -> list.getOrNull(index)?.let { copy(value = it) } ?: this
    else -> this
}
