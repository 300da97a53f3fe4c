package ru.zenrenix.www.order.combineorder.domain

import ru.zenrenix.www.core.domain.map.RoutePoint

/**
 * A point of the combined route with the part it belongs to and whether it has been passed.
 */
data class CombineOrderAddress(
    val orderPartId: Int,
    val routePoint: RoutePoint,
    val isCompleted: Boolean
)
