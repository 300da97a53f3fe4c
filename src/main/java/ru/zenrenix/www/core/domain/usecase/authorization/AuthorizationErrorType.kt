package ru.zenrenix.www.core.domain.usecase.authorization

/**
 * Why the server refused the sign-in; the codes are mapped in AuthorizationRepositoryKt.
 */
enum class AuthorizationErrorType {
    IncorrectLoginOrPass,
    Fired,
    Blocked,
    CarDeleted,
    CrewDeleted,
    NoShift,
    NotFoundCrew,
    NotFoundCar,
    ConnectionLimiting,
    Deleted,
    PhoneNotFound,
    IncorrectPhone,
    VersionNotSupport,
    ConnectError,
    Collision,
    Unknown
}
