package ru.zenrenix.www.account.withdrawal.domain

/**
 * limitSum is what may leave the account now: its balance less the sum the server keeps blocked.
 */
data class WithdrawalSettings(
    val minSum: Float,
    val limitSum: Float,
    val currency: String,
    val information: String
)
