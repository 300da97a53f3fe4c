package ru.zenrenix.www.core.data.network.attribute

/**
 * One attribute: code, name and range first; the sections the server adds after the list (colour,
 * type and values, enum ranges, address check box, custom properties) fill the rest.
 */
data class AttributeResponse(
    val code: Int,
    val name: String,
    val min: Float,
    val max: Float,
    val defaultColorName: String = "",
    val defaultColor: Int = 0,
    val isVisible: Boolean = true,
    val isEditable: Boolean = true,
    val type: AttributeTypeResponse = AttributeTypeResponse.BOOLEAN,
    val precision: Int = 0,
    val minValue: Double = 0.0,
    val maxValue: Double = 0.0,
    val step: Double = 0.0,
    val numbers: List<Double> = emptyList(),
    val numberDefaultIndex: Int = 0,
    val typeEnumList: List<AttributeEnumResponse> = emptyList(),
    val isInAddressChecked: Boolean = false,
    val customProperties: Map<String, String> = emptyMap()
)
