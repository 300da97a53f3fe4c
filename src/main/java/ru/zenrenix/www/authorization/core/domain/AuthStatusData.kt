/*
 * Holds two read-only status flags, both false unless passed in.
 */
package ru.zenrenix.www.authorization.core.domain

data class AuthStatusData(
        val isConnectServer: Boolean = false,
        val isLoadServerSettings: Boolean = false
)
