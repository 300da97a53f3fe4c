/*
 * Closed set of login-screen navigation targets; only password-recovery and SMS routes carry a
 * phone.
 */
package ru.zenrenix.www.authorization.authlogin.domain

sealed class Router {
    object StartRoute : Router()
    data class RouteToPasswordRecovery(
        val phone: String,
        val isDuplicateError: Boolean
    ) : Router()
    data class RouteToAuthSMS(val phone: String) : Router()
    object RouteToHome : Router()
}
