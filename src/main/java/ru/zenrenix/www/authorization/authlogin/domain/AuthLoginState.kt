package ru.zenrenix.www.authorization.authlogin.domain

import ru.zenrenix.www.authorization.core.domain.AuthServerSettings

/**
 * Whole screen state; a new state is a copy with changed fields, and the defaults describe a fresh
 * screen on the start route with no error.
 */
data class AuthLoginState(
    val loginData: AuthLogin = AuthLogin(), //Entered data during authorization
    val router: Router = Router.StartRoute, //Screen router to make transitions
    val dataError: FieldError = FieldError.None, //Fields containing the error
    val waitConnect: Boolean = false, //Fields blocking flag
    val successAuth: Boolean = false, //Flag of successful authorization
    val authServerSettings: AuthServerSettings = AuthServerSettings(), //Server authentication settings
    val applyDeepLinkMode: Boolean = false //Flag indicating that the data has been entered through a deep link
)
