/*
 * Domain model of one car attribute. It holds the current value as a string, along with its
 * numeric, string-length, list and enum constraints.
 */
package ru.zenrenix.www.carattribute.domain

import ru.zenrenix.www.Storage.Attributes.AttributeField

/**
 * Every field has a default, so CarAttribute() has id 0, an empty name and value, zero limits and
 * empty lists.
 */
data class CarAttribute(
    val id: Int = 0,
    val name: String = "",
    val currentValue: String = "",
    val valueType: Int = 0,
    val typeNumFracLen: Int = 0,
    val typeNumIncrement: Float = 0f,
    val typeNumMinValue: Float = 0f,
    val typeNumMaxValue: Float = 0f,
    val typeStrMaxLen: Int = 0,
    val typeNumListValues: List<Float> = listOf(),
    val typeEnumValues: List<AttributeField> = listOf(),
    val isShowSeconds: Boolean = false
)
