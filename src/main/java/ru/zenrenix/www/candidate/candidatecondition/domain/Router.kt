/*
 * Where the condition screen sends the user next; None means stay.
 */
package ru.zenrenix.www.candidate.candidatecondition.domain

sealed class Router {
    object None : Router()
    object RouteToWorksheet : Router()
    object RouteToReferralCode : Router()
    object RouteToPartners : Router()
}
