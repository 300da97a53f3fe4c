/*
 * Where the car attribute step leads after saving; StartRoute means stay.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.domain

sealed class CarAttributeRouter {
    object StartRoute : CarAttributeRouter()
    object RouteToPhoto : CarAttributeRouter()
    object RouteToWorksheet : CarAttributeRouter()
}
