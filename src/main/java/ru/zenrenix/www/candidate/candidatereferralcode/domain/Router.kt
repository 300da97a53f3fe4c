/*
 * Navigation signal in referral-code state: StartRoute means stay, and RouteToWorksheet means
 * leave.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.domain

sealed class Router {
    object StartRoute : Router()
    object RouteToWorksheet : Router()
}
