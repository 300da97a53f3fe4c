/*
 * Maps numeric authorization result codes to AuthorizationErrorType values.
 */
package ru.zenrenix.www.core.data.repository

import ru.zenrenix.www.core.domain.usecase.authorization.AuthorizationErrorType

fun Int.toAuthorizationErrorType(): AuthorizationErrorType {
    // Unlisted codes, including 0, 6 and anything above 257 or below 1, become Unknown, so an
    // authorized result with code 0 also carries errorType Unknown.
    return when (this) {
        1 -> AuthorizationErrorType.IncorrectLoginOrPass
        2 -> AuthorizationErrorType.Fired
        3 -> AuthorizationErrorType.Blocked
        4 -> AuthorizationErrorType.CarDeleted
        5 -> AuthorizationErrorType.CrewDeleted
        7 -> AuthorizationErrorType.NoShift
        8 -> AuthorizationErrorType.NotFoundCrew
        9 -> AuthorizationErrorType.NotFoundCar
        10 -> AuthorizationErrorType.ConnectionLimiting
        11 -> AuthorizationErrorType.Deleted
        12 -> AuthorizationErrorType.PhoneNotFound
        13 -> AuthorizationErrorType.IncorrectPhone
        255 -> AuthorizationErrorType.VersionNotSupport
        256 -> AuthorizationErrorType.ConnectError
        257 -> AuthorizationErrorType.Collision
        else -> AuthorizationErrorType.Unknown
    }
}
