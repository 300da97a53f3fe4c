/*
 * Closed set of navigation targets: a start route plus four routes that each carry a Long id.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.domain

sealed class Router {

    /**
     * Has no id, so one shared instance stands for every start.
     */
    object StartRoute : Router()

    data class RouteToPassport(val id: Long) : Router()

    data class RouteToLicense(val id: Long) : Router()

    data class RouteToAttribute(val id: Long) : Router()

    data class RouteToCar(val id: Long) : Router()

}
