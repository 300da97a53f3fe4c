package ru.zenrenix.www.core.data.network.attribute

/**
 * One value of an enum attribute, with the range it stands for in order distribution and its own
 * properties.
 */
data class AttributeEnumResponse(
    val value: Int,
    val name: String,
    val min: Float = 0f,
    val max: Float = 0f,
    val attributes: Map<String, String> = emptyMap()
)
