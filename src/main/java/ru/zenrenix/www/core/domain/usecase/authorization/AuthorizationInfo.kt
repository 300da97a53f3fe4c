/*
 * Result of a sign-in attempt: whether it succeeded, the error kind, and two texts.
 */
package ru.zenrenix.www.core.domain.usecase.authorization

data class AuthorizationInfo(
    val isAuthorized: Boolean,
    val errorType: AuthorizationErrorType,
    val text: String,
    val comment: String
)
