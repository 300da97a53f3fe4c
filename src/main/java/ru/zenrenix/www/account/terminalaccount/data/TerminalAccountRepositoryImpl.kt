/*
 * Fetches terminal accounts from the account network layer and converts them into domain objects.
 */
package ru.zenrenix.www.account.terminalaccount.data

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.account.terminalaccount.domain.TerminalAccount
import ru.zenrenix.www.core.data.network.account.AccountNetwork

class TerminalAccountRepositoryImpl @Inject constructor(
        private val accountNetwork: AccountNetwork
) : TerminalAccountRepository {

    override fun getTerminalAccounts(): Single<List<TerminalAccount>> {
        // Takes only the first emission of the observed stream, failing if the stream completes
        // without one, then converts each account with toTerminalAccount.
        return accountNetwork.observeTerminalAccounts()
                .firstOrError()
                .map { terminalAccounts -> terminalAccounts.map { it.toTerminalAccount() } }
    }
}
