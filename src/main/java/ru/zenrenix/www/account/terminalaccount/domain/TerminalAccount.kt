package ru.zenrenix.www.account.terminalaccount.domain

/**
 * A payment terminal and the account number the driver pays in under at it.
 */
data class TerminalAccount(
    val terminalNumber: String,
    val accountNumber: String
)
