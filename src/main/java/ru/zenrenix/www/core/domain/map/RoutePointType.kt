package ru.zenrenix.www.core.domain.map

/**
 * The role of a point on an order's route; stops are numbered from 1.
 */
sealed class RoutePointType {
    object Start : RoutePointType()
    data class Stop(val index: Int) : RoutePointType()
    object Finish : RoutePointType()
}
