/*
 * Serializable mutable attribute keyed by id, carrying visibility plus boolean, float, string and
 * double values.
 */
package ru.zenrenix.www.Storage.Attributes

import java.io.Serializable

data class GlobalAttribute(
    var id: Int = 0,
    var isVisible: Boolean = false,
    var boolValue: Boolean = false,
    var floatValue: Float = 0f,
    var strValue: String = "",
    var doubleValue: Double = 0.0
) : Serializable {
    /**
     * Возвращает doubleValue, а если оно равно нулю — floatValue.
     */
    fun getNumberValueCommon(): Double {
        // Example: doubleValue 0.0 and floatValue 2.5 give 2.5, while a nonzero doubleValue wins
        // even when floatValue differs.
        return if (doubleValue == 0.0) floatValue.toDouble() else doubleValue
    }
}
