/*
 * Serializable attribute entry: index, string value with keyed translations, sum and percent, each
 * with a default.
 */
package ru.zenrenix.www.Storage.Attributes

import java.io.Serializable

data class AttributeField(
    val attrIndex: Int = 0,
    val strValue: String = "",
    val strValueTranslations: Map<String, String> = mapOf(),
    val sum: Float = 0f,
    val percent: Float = 0f
) : Serializable
