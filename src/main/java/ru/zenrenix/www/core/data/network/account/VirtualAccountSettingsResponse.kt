/*
 * Holds whether the virtual account is enabled; it is off by default.
 */
package ru.zenrenix.www.core.data.network.account

data class VirtualAccountSettingsResponse(
    val isEnabled: Boolean = false
)
