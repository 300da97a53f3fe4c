/*
 * Lists the steps a candidate flow can go to; each step except the start carries the driver id.
 */
package ru.zenrenix.www.candidate.candidatepassport.domain

sealed class Router {
    object StartRoute: Router()
    data class RouteToLicense(val id: Long): Router()
    data class RouteToAttribute(val id: Long): Router()
    data class RouteToCar(val id: Long): Router()
}
