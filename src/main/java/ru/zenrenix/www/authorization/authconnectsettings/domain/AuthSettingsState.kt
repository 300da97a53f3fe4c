/*
 * Immutable snapshot of the settings screen: typed values, an error flag per field and whether
 * saving succeeded.
 */
package ru.zenrenix.www.authorization.authconnectsettings.domain

data class AuthSettingsState(
    val address: String = "",
    val port: String = "",
    val addressError: Boolean = false,
    val portError: Boolean = false,
    val isSaved: Boolean = false
)
