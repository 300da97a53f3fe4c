package ru.zenrenix.www.core.data.database.converter.attribute

/**
 * One value of an enum attribute: its name, the name per language code and its id.
 */
data class DBAttributeEnumValue(
    val name: String,
    val translations: Map<String, String>,
    val valueId: Int
)
