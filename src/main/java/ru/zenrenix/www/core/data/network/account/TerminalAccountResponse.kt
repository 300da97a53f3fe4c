/*
 * Pairs a terminal number with its terminal account number, both kept as strings.
 */
package ru.zenrenix.www.core.data.network.account

data class TerminalAccountResponse(
    val terminalNumber: String,
    val terminalAccountNumber: String
)
