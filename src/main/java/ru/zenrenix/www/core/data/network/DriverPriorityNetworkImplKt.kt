/*
 * Converts a stored SellPriority into a SellPriorityResponse, replacing a null name with an empty
 * string.
 */
@file:JvmName("DriverPriorityNetworkImplKt")

package ru.zenrenix.www.core.data.network

import ru.zenrenix.www.Storage.Priority.SellPriority
import ru.zenrenix.www.core.data.network.driverpriority.SellPriorityResponse

internal fun SellPriority.toSellPriorityResponse(): SellPriorityResponse = SellPriorityResponse(
    id, name ?: "", duration, value, cost
)
