/*
 * Holds an SMS auth response; by default both flags are false, login is 0 and password is empty.
 */
package ru.zenrenix.www.authorization.core.domain

data class AuthWithSmsResponse (
        val isResponse: Boolean = false,
        val login: Int = 0,
        val password: String = "",
        val recovery: Boolean = false
)
