/*
 * Records every WithdrawalView call as a command and forwards it to the attached views, so a view
 * that attaches later or is recreated gets the queued calls replayed. Each override builds a
 * command and hands it to viewCommands.beforeApply, which queues it according to its strategy. It
 * then returns early when no view is attached; otherwise it calls each view and then afterApply.
 * Commands under AddToEndSingleStrategy keep only the newest call of their tag, so rendered
 * content survives recreation. Those under OneExecutionStateStrategy are dropped after they reach
 * a view once.
 */
package ru.zenrenix.www.account.withdrawal.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class `WithdrawalView$$State` : MvpViewState<WithdrawalView>(), WithdrawalView {
    /**
     * Queuing happens before the view check, so with no view attached the call waits in
     * viewCommands for replay instead of being lost. afterApply runs only after a real delivery.
     */
    override fun renderTopMessageReachedLimitSum(isVisible: Boolean) {
        val command = RenderTopMessageReachedLimitSumCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.renderTopMessageReachedLimitSum(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun renderAccount(account: Account) {
        val command = RenderAccountCommand(account)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.renderAccount(account) }
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy an earlier renderList command with the same tag is replaced, so
     * only the newest list reaches a view that attaches later.
     */
    override fun renderList(list: List<BaseListItem>) {
        val command = RenderListCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.renderList(list) }
        viewCommands.afterApply(command)
    }

    override fun renderButtonWithdrawal(isEnabled: Boolean) {
        val command = RenderButtonWithdrawalCommand(isEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.renderButtonWithdrawal(isEnabled) }
        viewCommands.afterApply(command)
    }

    /**
     * A message sent while no view is attached stays queued and is shown once on the next attach,
     * after which afterApply drops it.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    override fun showAddBankCard() {
        val command = ShowAddBankCardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showAddBankCard() }
        viewCommands.afterApply(command)
    }

    override fun showRemoveBankCardDialog(bankCardId: String) {
        val command = ShowRemoveBankCardDialogCommand(bankCardId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showRemoveBankCardDialog(bankCardId) }
        viewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.close() }
        viewCommands.afterApply(command)
    }

    /**
     * setState comes from BaseView, yet it is queued with AddToEndSingleStrategy like the render
     * calls, so a recreated view receives only the latest WithdrawalState.
     */
    override fun setState(state: WithdrawalState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.setState(state) }
        viewCommands.afterApply(command)
    }

    /**
     * Each command stores the call's arguments and a tag matching the method name. The strategy
     * compares tags to decide which queued commands to replace, and apply repeats the call on any
     * given view.
     */
    inner class RenderTopMessageReachedLimitSumCommand(val isVisible: Boolean) :
        ViewCommand<WithdrawalView>("renderTopMessageReachedLimitSum", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.renderTopMessageReachedLimitSum(isVisible)
        }
    }

    inner class RenderAccountCommand(val account: Account) :
        ViewCommand<WithdrawalView>("renderAccount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.renderAccount(account)
        }
    }

    inner class RenderListCommand(val list: List<BaseListItem>) :
        ViewCommand<WithdrawalView>("renderList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.renderList(list)
        }
    }

    inner class RenderButtonWithdrawalCommand(val isEnabled: Boolean) :
        ViewCommand<WithdrawalView>("renderButtonWithdrawal", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.renderButtonWithdrawal(isEnabled)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<WithdrawalView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.showMessage(message)
        }
    }

    /**
     * This command has no arguments, so every queued instance is interchangeable. Each one still
     * runs once and is removed after delivery.
     */
    inner class ShowAddBankCardCommand :
        ViewCommand<WithdrawalView>("showAddBankCard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.showAddBankCard()
        }
    }

    /**
     * Carries the card id so that the replayed dialog targets the same card.
     */
    inner class ShowRemoveBankCardDialogCommand(val bankCardId: String) :
        ViewCommand<WithdrawalView>("showRemoveBankCardDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.showRemoveBankCardDialog(bankCardId)
        }
    }

    inner class CloseCommand :
        ViewCommand<WithdrawalView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.close()
        }
    }

    inner class SetStateCommand(val state: WithdrawalState) :
        ViewCommand<WithdrawalView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WithdrawalView) {
            view.setState(state)
        }
    }

}
