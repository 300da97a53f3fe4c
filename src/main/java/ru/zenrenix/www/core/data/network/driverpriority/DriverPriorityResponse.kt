/*
 * A driver's priority record: id, priority value, order and group id.
 */
package ru.zenrenix.www.core.data.network.driverpriority

data class DriverPriorityResponse(
    val id: Int,
    val priority: Int,
    val order: Int,
    val groupId: Int
)
