/*
 * Declares the calls the withdrawal screen accepts, on top of the state setter inherited from
 * BaseView. Methods marked AddToEndSingle describe lasting screen content that is replayed after
 * recreation. Methods marked OneExecution are one-off events delivered a single time.
 */
package ru.zenrenix.www.account.withdrawal.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface WithdrawalView : BaseView<WithdrawalState> {

    @AddToEndSingle
    fun renderTopMessageReachedLimitSum(isVisible: Boolean)

    @AddToEndSingle
    fun renderAccount(account: Account)

    @AddToEndSingle
    fun renderList(list: List<BaseListItem>)

    @AddToEndSingle
    fun renderButtonWithdrawal(isEnabled: Boolean)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showAddBankCard()

    @OneExecution
    fun showRemoveBankCardDialog(bankCardId: String)

    @OneExecution
    fun close()

}
