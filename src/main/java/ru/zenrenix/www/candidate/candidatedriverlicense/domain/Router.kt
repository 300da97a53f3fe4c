/*
 * Next-step signal of the license step; each route other than StartRoute carries the driver id to
 * pass on.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.domain

sealed class Router {
    object StartRoute : Router()
    data class RouteToAttribute(val id: Long) : Router()
    data class RouteToCar(val id: Long) : Router()
}
