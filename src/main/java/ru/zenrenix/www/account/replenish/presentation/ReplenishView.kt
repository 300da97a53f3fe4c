/*
 * Lists what the presenter can ask the screen to do. The annotations choose how each call is kept
 * for views that attach later: AddToEndSingle keeps only the latest render of each kind, and
 * OneExecution delivers a one-off action once.
 */
package ru.zenrenix.www.account.replenish.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.replenish.domain.ReplenishState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface ReplenishView : BaseView<ReplenishState> {

    @AddToEndSingle
    fun renderAccount(account: Account)

    @AddToEndSingle
    fun renderList(list: List<BaseListItem>)

    @AddToEndSingle
    fun renderButtonReplenish(isEnabled: Boolean, isProgressVisible: Boolean)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showAddBankCard()

    @OneExecution
    fun showRemoveBankCardDialog(bankCardId: String)

    /**
     * Opening the web page is delivered once and not replayed after the view is recreated.
     */
    @OneExecution
    fun showReplenishWebConfirmation(url: String)

    @OneExecution
    fun showReplenishConfirmationDialog()

    @OneExecution
    fun close()
}
