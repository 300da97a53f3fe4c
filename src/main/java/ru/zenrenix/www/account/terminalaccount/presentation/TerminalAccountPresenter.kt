/*
 * Feeds terminal accounts to the view: state changes are mapped to list items and rendered, and
 * one load is started when the view first attaches. Load errors are only logged, so a failed load
 * leaves the list as it was.
 */
package ru.zenrenix.www.account.terminalaccount.presentation

import javax.inject.Inject
import ru.zenrenix.www.account.terminalaccount.domain.TerminalAccountInteractor
import ru.zenrenix.www.account.terminalaccount.domain.TerminalAccountState
import ru.zenrenix.www.account.terminalaccount.presentation.adapter.TerminalAccountItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class TerminalAccountPresenter @Inject constructor(
    interactor: TerminalAccountInteractor
) : BasePresenter<TerminalAccountState, TerminalAccountView, TerminalAccountInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Items are data classes, so lists compare by content and distinctUntilChanged drops
        // emissions where only isInProgress changed. Ids are list positions; for example, the
        // third account gets id 2.
        interactor.observeState()
            .map { state ->
                state.terminalAccounts.mapIndexed { index, account ->
                    TerminalAccountItem(index.toLong(), account.terminalNumber, account.accountNumber)
                }
            }
            .distinctUntilChanged()
            .subscribe({ viewState.renderList(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        interactor.getTerminalAccounts()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
