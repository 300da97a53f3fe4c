/*
 * Carries four server-side authorization feature flags, each defaulting to false when not
 * supplied.
 */
package ru.zenrenix.www.core.data.network.authorization

data class AuthServerSettingsResponse(
    val accepted: Boolean = false,
    val useAuthSMS: Boolean = false,
    val usePasswordRecovery: Boolean = false,
    val useNewAuthType: Boolean = false,
)
