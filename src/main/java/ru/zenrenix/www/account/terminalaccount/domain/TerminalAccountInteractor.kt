/*
 * Loads terminal accounts into the state it exposes; the Completable reports only success or
 * failure.
 */
package ru.zenrenix.www.account.terminalaccount.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface TerminalAccountInteractor : Interactor<TerminalAccountState> {

    fun getTerminalAccounts(): Completable
}
