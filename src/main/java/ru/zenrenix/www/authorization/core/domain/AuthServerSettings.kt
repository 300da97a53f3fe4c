/*
 * Holds four boolean server options for authorization, all false by default, so each one stays off
 * unless passed in.
 */
package ru.zenrenix.www.authorization.core.domain

data class AuthServerSettings(
        val accepted: Boolean = false,
        val useAuthSMS: Boolean = false,
        val usePasswordRecovery: Boolean = false,
        val useNewAuthType: Boolean = false
)
