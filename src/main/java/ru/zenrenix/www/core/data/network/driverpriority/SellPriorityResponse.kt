/*
 * A priority offered for sale: id, name, duration, value and cost.
 */
package ru.zenrenix.www.core.data.network.driverpriority

data class SellPriorityResponse(
    val id: Int,
    val name: String,
    val duration: Int,
    val value: Int,
    val cost: Float
)
