/*
 * Holds seven boolean flags for one auth connect outcome; each defaults to false, so an instance
 * built with no arguments has every flag off.
 */
package ru.zenrenix.www.authorization.core.domain

data class AuthConnectResultData (
    val request: Boolean = false,
    val successConnect: Boolean = false,
    val successAuth: Boolean = false,
    val showAuth: Boolean = false,
    val showError: Boolean = false,
    val isAuthBeforeStart: Boolean = false,
    val useCandidate: Boolean = false
)
