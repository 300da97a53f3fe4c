/*
 * Commands the presenter sends to the safe-deal screen. Under Moxy, AddToEndSingle keeps the
 * latest list and progress calls to replay to a recreated view, while OneExecution messages and
 * dialogs run once and are not replayed.
 */
package ru.zenrenix.www.account.safedeal.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.account.safedeal.domain.SafeDealState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface SafeDealView : BaseView<SafeDealState> {

    @AddToEndSingle
    fun renderList(list: List<BaseListItem>)

    @AddToEndSingle
    fun renderProgress(isInProgress: Boolean)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showAddBankCardWebConfirmation(url: String)

    @OneExecution
    fun showRemoveBankCardDialog(bankCardId: String)

    @OneExecution
    fun showAgreementDialog(agreementName: String, agreementText: String)
}
