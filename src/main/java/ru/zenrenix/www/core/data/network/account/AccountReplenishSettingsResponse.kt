/*
 * Replenishment switches, minimum sum and commission text; every default is off, zero or empty.
 */
package ru.zenrenix.www.core.data.network.account

data class AccountReplenishSettingsResponse(
    val isEnabled: Boolean = false,
    val minimumSum: Float = 0f,
    val commissionMessage: String = "",
    val isLifePayReplenishEnabled: Boolean = false
)
