/*
 * Screen state: an empty list and no progress until the first load finishes.
 */
package ru.zenrenix.www.account.terminalaccount.domain

data class TerminalAccountState(
    val terminalAccounts: List<TerminalAccount> = emptyList(),
    val isInProgress: Boolean = false
)
