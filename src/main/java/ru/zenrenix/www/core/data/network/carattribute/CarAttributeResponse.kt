package ru.zenrenix.www.core.data.network.carattribute

/**
 * One value of a car attribute as the server sends it; which of the typed values counts depends
 * on the attribute's value type.
 */
data class CarAttributeResponse(
    val id: Int,
    val boolValue: Boolean = false,
    val floatValue: Float = 0f,
    val strValue: String = "",
    val doubleValue: Double = 0.0
) {
    /**
     * doubleValue, or floatValue when doubleValue is zero.
     */
    fun getNumberValueCommon(): Double {
        return if (doubleValue == 0.0) floatValue.toDouble() else doubleValue
    }
}
