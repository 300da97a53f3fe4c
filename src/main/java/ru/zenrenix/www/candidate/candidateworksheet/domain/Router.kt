/*
 * Worksheet navigation signal; RouteToDriver carries the id of the driver to open.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

sealed class Router {
    object StartRoute : Router()
    data class RouteToDriver(val driverId: Long) : Router()
    object RouteToCar : Router()
    object RouteToPhoto : Router()
}
