/*
 * Declares what the balance presenter can ask of its screen. The two list renders use
 * AddToEndSingle, so a reattached view gets only the latest of each. The seven navigation calls
 * use OneExecution, so each runs once and is never replayed.
 */
package ru.zenrenix.www.account.balance.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.account.balance.domain.BalanceState
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.adapter.AccountItem
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal interface BalanceView : BaseView<BalanceState> {

    @AddToEndSingle
    fun renderList(list: List<BaseListItem>)

    @AddToEndSingle
    fun renderAccounts(list: List<AccountItem>)

    /**
     * The four calls that take an account receive the account that was current at click time.
     */
    @OneExecution
    fun showAccountOperations(account: Account)

    @OneExecution
    fun showReplenishment(account: Account)

    @OneExecution
    fun showLifePayReplenishment(account: Account)

    @OneExecution
    fun showWithdrawal(account: Account)

    @OneExecution
    fun showVirtualCards()

    @OneExecution
    fun showSafeDeal()

    @OneExecution
    fun showTerminalAccounts()
}
