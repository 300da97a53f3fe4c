/*
 * Withdrawal switch, minimum and blocked sums and an info text, defaulting to off, zero or empty.
 */
package ru.zenrenix.www.core.data.network.account

data class AccountWithdrawalSettingsResponse(
    val isEnabled: Boolean = false,
    val minSum: Float = 0f,
    val blockedSum: Float = 0f,
    val information: String = ""
)
