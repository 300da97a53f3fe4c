/*
 * Source of terminal accounts, delivered as one list in a single emission.
 */
package ru.zenrenix.www.account.terminalaccount.data

import io.reactivex.Single
import ru.zenrenix.www.account.terminalaccount.domain.TerminalAccount

interface TerminalAccountRepository {

    fun getTerminalAccounts(): Single<List<TerminalAccount>>
}
