/*
 * Navigation targets for the car form; only RouteToAttribute carries a value, an id.
 */
package ru.zenrenix.www.candidate.candidatecar.domain

sealed class Router {
    object StartRoute : Router()
    data class RouteToAttribute(val id: Long) : Router()
    object RouteToPhoto : Router()
    object RouteToWorksheet : Router()
}
