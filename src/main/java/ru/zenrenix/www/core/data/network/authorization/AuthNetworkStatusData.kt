/*
 * Holds two flags, server connected and settings loaded, both false by default.
 */
package ru.zenrenix.www.core.data.network.authorization

data class AuthNetworkStatusData(
    val isConnectServer: Boolean = false,
    val isLoadServerSettings: Boolean = false,
)
