package ru.zenrenix.www.core.data.network.order

/**
 * One attribute value set on an order; which of the values counts depends on the attribute's type
 * in the attribute catalogue.
 */
data class OrderAttributeResponse(
    val id: Int,
    val isEnabled: Boolean,
    val boolValue: Boolean,
    val strValue: String,
    val floatValue: Float,
    val doubleValue: Double
)
