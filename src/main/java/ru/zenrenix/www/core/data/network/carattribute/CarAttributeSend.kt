package ru.zenrenix.www.core.data.network.carattribute

/**
 * One changed car attribute as it is sent to the server.
 */
data class CarAttributeSend(
    val id: Int,
    val boolValue: Boolean,
    val floatValue: Float,
    val strValue: String,
    val doubleValue: Double
)
