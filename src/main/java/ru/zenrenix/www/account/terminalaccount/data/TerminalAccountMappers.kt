/*
 * Converts a network terminal account into the domain type, moving terminalAccountNumber into
 * accountNumber and keeping terminalNumber as it is.
 */
package ru.zenrenix.www.account.terminalaccount.data

import ru.zenrenix.www.account.terminalaccount.domain.TerminalAccount
import ru.zenrenix.www.core.data.network.account.TerminalAccountResponse

fun TerminalAccountResponse.toTerminalAccount(): TerminalAccount =
    TerminalAccount(
        terminalNumber = terminalNumber,
        accountNumber = terminalAccountNumber
    )
