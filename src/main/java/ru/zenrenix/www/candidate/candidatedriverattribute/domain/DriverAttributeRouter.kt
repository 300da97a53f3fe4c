/*
 * Next-step signal in the driver-attributes state: StartRoute means stay on this step, and
 * RouteToCar means open the car step.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.domain

sealed class DriverAttributeRouter {
    object StartRoute : DriverAttributeRouter()
    object RouteToCar : DriverAttributeRouter()
}
