/*
 * Sits between the presenter and the attached ReplenishView instances, and keeps view commands so
 * that a view attaching later gets them replayed. Every method follows the same steps. It wraps
 * the call in a command, and the strategy updates the queue in beforeApply. It stops if no view is
 * attached; otherwise it calls each attached view, and afterApply updates the queue again. The
 * render methods and setState use AddToEndSingleStrategy, which keeps only the latest call of each
 * kind. The show methods and close use OneExecutionStateStrategy, so each runs once and is then
 * dropped.
 */
package ru.zenrenix.www.account.replenish.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.replenish.domain.ReplenishState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class `ReplenishView$$State` : MvpViewState<ReplenishView>(), ReplenishView {
    override fun renderAccount(account: Account) {
        val command = RenderAccountCommand(account)
        // beforeApply runs even when no view is attached, so the command is queued before the
        // early return and replayed on attach.
        viewCommands.beforeApply(command)

        // With no view attached the call is only recorded, and nothing is drawn now.
        if (hasNotView()) {
            return
        }

        // Each attached view gets the same call.
        for (view: ReplenishView in views) {
            view.renderAccount(account)
        }
        // This is reached only when views were called. For AddToEndSingle it leaves the command
        // queued, so the next view that attaches gets it again.
        viewCommands.afterApply(command)
    }

    override fun renderList(list: List<BaseListItem>) {
        // For example, two renderList calls while no view is attached leave only the second list
        // queued, so a new view gets just the newest list.
        val command = RenderListCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.renderList(list)
        }
        viewCommands.afterApply(command)
    }

    override fun renderButtonReplenish(isEnabled: Boolean, isProgressVisible: Boolean) {
        val command = RenderButtonReplenishCommand(isEnabled, isProgressVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.renderButtonReplenish(isEnabled, isProgressVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        // Two messages sent while no view is attached are both queued, and each is shown once when
        // a view attaches.
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.showMessage(message)
        }
        // For OneExecution this removes the command, so a message already shown is not shown again
        // after the view is recreated.
        viewCommands.afterApply(command)
    }

    override fun showAddBankCard() {
        val command = ShowAddBankCardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.showAddBankCard()
        }
        viewCommands.afterApply(command)
    }

    override fun showRemoveBankCardDialog(bankCardId: String) {
        val command = ShowRemoveBankCardDialogCommand(bankCardId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.showRemoveBankCardDialog(bankCardId)
        }
        viewCommands.afterApply(command)
    }

    override fun showReplenishWebConfirmation(url: String) {
        val command = ShowReplenishWebConfirmationCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.showReplenishWebConfirmation(url)
        }
        viewCommands.afterApply(command)
    }

    override fun showReplenishConfirmationDialog() {
        val command = ShowReplenishConfirmationDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.showReplenishConfirmationDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun close() {
        // A close sent while no view is attached runs once, on the next attach.
        val command = CloseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.close()
        }
        viewCommands.afterApply(command)
    }

    /**
     * setState belongs to BaseView and is queued the same way as the render methods.
     */
    override fun setState(state: ReplenishState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReplenishView in views) {
            view.setState(state)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command holds its arguments so that apply can repeat the call on a view that attaches
     * later. The string is the command's tag.
     */
    inner class RenderAccountCommand internal constructor(val account: Account) :
        ViewCommand<ReplenishView>("renderAccount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.renderAccount(account)
        }
    }

    inner class RenderListCommand internal constructor(val list: List<BaseListItem>) :
        ViewCommand<ReplenishView>("renderList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.renderList(list)
        }
    }

    inner class RenderButtonReplenishCommand internal constructor(
        val isEnabled: Boolean,
        val isProgressVisible: Boolean
    ) : ViewCommand<ReplenishView>("renderButtonReplenish", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.renderButtonReplenish(isEnabled, isProgressVisible)
        }
    }

    /**
     * OneExecution commands are dropped from the queue once applied.
     */
    inner class ShowMessageCommand internal constructor(val message: String) :
        ViewCommand<ReplenishView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.showMessage(message)
        }
    }

    inner class ShowAddBankCardCommand internal constructor() : ViewCommand<ReplenishView>(
        "showAddBankCard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.showAddBankCard()
        }
    }

    inner class ShowRemoveBankCardDialogCommand internal constructor(
        val bankCardId: String
    ) : ViewCommand<ReplenishView>("showRemoveBankCardDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.showRemoveBankCardDialog(bankCardId)
        }
    }

    inner class ShowReplenishWebConfirmationCommand internal constructor(
        val url: String
    ) : ViewCommand<ReplenishView>("showReplenishWebConfirmation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.showReplenishWebConfirmation(url)
        }
    }

    inner class ShowReplenishConfirmationDialogCommand internal constructor(
    ) : ViewCommand<ReplenishView>("showReplenishConfirmationDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.showReplenishConfirmationDialog()
        }
    }

    inner class CloseCommand internal constructor(
    ) : ViewCommand<ReplenishView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.close()
        }
    }

    /**
     * arg0 is the state passed to setState.
     */
    inner class SetStateCommand internal constructor(val arg0: ReplenishState) : ViewCommand<ReplenishView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReplenishView) {
            view.setState(arg0)
        }
    }
}
