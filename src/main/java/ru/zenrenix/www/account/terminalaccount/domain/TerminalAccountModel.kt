/*
 * Loads terminal accounts and writes them into its state, which presenters read through
 * observeState. The progress flag is raised when getTerminalAccounts is called and lowered when
 * the request succeeds or fails. Success replaces the whole list, while failure keeps the previous
 * one.
 */
package ru.zenrenix.www.account.terminalaccount.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.account.terminalaccount.data.TerminalAccountRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class TerminalAccountModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: TerminalAccountRepository
) : BaseModel<TerminalAccountState>(TerminalAccountState(), schedulers), TerminalAccountInteractor {

    override fun getTerminalAccounts(): Completable {
        updateState(state.copy(isInProgress = true))
        return repository.getTerminalAccounts()
            .ioToMain(schedulers)
            .doOnSuccess { updateState(state.copy(terminalAccounts = it, isInProgress = false)) }
            .doOnError { updateState(state.copy(isInProgress = false)) }
            .ignoreElement()
    }
}
