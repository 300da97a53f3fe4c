/*
 * Stands between the presenter and any attached AddBankCardView. Each call is wrapped in a
 * command, handed to the command queue, applied to every attached view, and then kept or dropped
 * according to its strategy. With no view attached, the call only lands in the queue, and Moxy
 * replays the queue when a view attaches, so a recreated fragment gets its latest render state
 * back. Render methods and setState use AddToEndSingleStrategy, so only the latest call of each is
 * kept; show methods and closeWithSuccess use OneExecutionStateStrategy, so each runs once on a
 * view.
 */
package ru.zenrenix.www.account.addbankcard.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.account.addbankcard.domain.AddBankCardState

/**
 * Presenters call these methods instead of the fragment; views holds the currently attached views,
 * which may be none.
 */
internal class `AddBankCardView$$State` : MvpViewState<AddBankCardView>(), AddBankCardView {
    override fun renderPhone(isError: Boolean) {
        val viewCommand = RenderPhoneCommand(isError)
        // beforeApply runs first, so the strategy records the command even when no view is there
        // to receive it now.
        viewCommands.beforeApply(viewCommand)

        // Without a view, the command waits in the queue and afterApply is skipped, so a
        // one-execution command stays until a view attaches and runs it.
        if (hasNotView()) return

        // Every attached view gets the same call with the same arguments.
        views.forEach { view -> view.renderPhone(isError) }

        // afterApply lets the strategy drop commands that must not replay; for one-execution
        // commands, it removes the command just run.
        viewCommands.afterApply(viewCommand)
    }

    override fun renderEmail(isError: Boolean) {
        val viewCommand = RenderEmailCommand(isError)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.renderEmail(isError) }

        viewCommands.afterApply(viewCommand)
    }

    override fun renderCardNumber(isVisible: Boolean, isError: Boolean) {
        val viewCommand = RenderCardNumberCommand(isVisible, isError)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.renderCardNumber(isVisible, isError) }

        viewCommands.afterApply(viewCommand)
    }

    override fun renderCardOwner(isVisible: Boolean, isError: Boolean) {
        val viewCommand = RenderCardOwnerCommand(isVisible, isError)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.renderCardOwner(isVisible, isError) }

        viewCommands.afterApply(viewCommand)
    }

    override fun renderCardExpiryDate(isVisible: Boolean, isError: Boolean) {
        val viewCommand = RenderCardExpiryDateCommand(isVisible, isError)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.renderCardExpiryDate(isVisible, isError) }

        viewCommands.afterApply(viewCommand)
    }

    override fun renderCardCvv(isVisible: Boolean, isError: Boolean) {
        val viewCommand = RenderCardCvvCommand(isVisible, isError)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.renderCardCvv(isVisible, isError) }

        viewCommands.afterApply(viewCommand)
    }

    override fun renderAgreement(agreementText: String, isVisible: Boolean) {
        // The agreement text is stored in the command, so a replayed renderAgreement gets the same
        // text back.
        val viewCommand = RenderAgreementCommand(agreementText, isVisible)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.renderAgreement(agreementText, isVisible) }

        viewCommands.afterApply(viewCommand)
    }

    override fun renderButtonAddBankCard(isEnabled: Boolean) {
        val viewCommand = RenderButtonAddBankCardCommand(isEnabled)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.renderButtonAddBankCard(isEnabled) }

        viewCommands.afterApply(viewCommand)
    }

    override fun showMessage(message: String) {
        val viewCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.showMessage(message) }

        viewCommands.afterApply(viewCommand)
    }

    override fun showAgreementText(text: String) {
        val viewCommand = ShowAgreementTextCommand(text)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.showAgreementText(text) }

        viewCommands.afterApply(viewCommand)
    }

    override fun showAddBankCardWebConfirmation(url: String) {
        val viewCommand = ShowAddBankCardWebConfirmationCommand(url)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.showAddBankCardWebConfirmation(url) }

        viewCommands.afterApply(viewCommand)
    }

    override fun showDialogConfirmationBySum() {
        // Has no arguments but still goes through the queue, so a dialog requested while detached
        // opens once a view returns.
        val viewCommand = ShowDialogConfirmationBySumCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.showDialogConfirmationBySum() }

        viewCommands.afterApply(viewCommand)
    }

    override fun closeWithSuccess() {
        // Queued like the show commands, so a success reported while detached still posts the
        // result and goes back once a view attaches.
        val viewCommand = CloseWithSuccessCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.closeWithSuccess() }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * setState comes from BaseView and is kept with AddToEndSingleStrategy, so only the latest
     * AddBankCardState is replayed.
     */
    override fun setState(state: AddBankCardState) {
        val viewCommand = SetStateCommand(state)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        views.forEach { view -> view.setState(state) }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * AddToEndSingleStrategy removes any earlier command of this class before appending the new
     * one, so each render method has at most one queued entry, holding its latest arguments.
     */
    inner class RenderPhoneCommand(@JvmField val arg0: Boolean) :
        ViewCommand<AddBankCardView>("renderPhone", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.renderPhone(arg0)
        }
    }

    inner class RenderEmailCommand(@JvmField val arg0: Boolean) :
        ViewCommand<AddBankCardView>("renderEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.renderEmail(arg0)
        }
    }

    inner class RenderCardNumberCommand(@JvmField val arg0: Boolean, @JvmField val arg1: Boolean) :
        ViewCommand<AddBankCardView>("renderCardNumber", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.renderCardNumber(arg0, arg1)
        }
    }

    inner class RenderCardOwnerCommand(@JvmField val arg0: Boolean, @JvmField val arg1: Boolean) :
        ViewCommand<AddBankCardView>("renderCardOwner", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.renderCardOwner(arg0, arg1)
        }
    }

    inner class RenderCardExpiryDateCommand(@JvmField val arg0: Boolean, @JvmField val arg1: Boolean) :
        ViewCommand<AddBankCardView>("renderCardExpiryDate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.renderCardExpiryDate(arg0, arg1)
        }
    }

    inner class RenderCardCvvCommand(@JvmField val arg0: Boolean, @JvmField val arg1: Boolean) :
        ViewCommand<AddBankCardView>("renderCardCvv", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.renderCardCvv(arg0, arg1)
        }
    }

    inner class RenderAgreementCommand(@JvmField val arg0: String, @JvmField val arg1: Boolean) :
        ViewCommand<AddBankCardView>("renderAgreement", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.renderAgreement(arg0, arg1)
        }
    }

    inner class RenderButtonAddBankCardCommand(@JvmField val arg0: Boolean) :
        ViewCommand<AddBankCardView>(
            "renderButtonAddBankCard",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: AddBankCardView) {
            view.renderButtonAddBankCard(arg0)
        }
    }

    /**
     * OneExecutionStateStrategy adds the command in beforeApply and removes it in afterApply, so a
     * message shows once and does not repeat when the view is recreated.
     */
    inner class ShowMessageCommand(@JvmField val arg0: String) :
        ViewCommand<AddBankCardView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.showMessage(arg0)
        }
    }

    inner class ShowAgreementTextCommand(@JvmField val arg0: String) :
        ViewCommand<AddBankCardView>("showAgreementText", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.showAgreementText(arg0)
        }
    }

    inner class ShowAddBankCardWebConfirmationCommand(@JvmField val arg0: String) :
        ViewCommand<AddBankCardView>(
            "showAddBankCardWebConfirmation",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: AddBankCardView) {
            view.showAddBankCardWebConfirmation(arg0)
        }
    }

    inner class ShowDialogConfirmationBySumCommand :
        ViewCommand<AddBankCardView>(
            "showDialogConfirmationBySum",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: AddBankCardView) {
            view.showDialogConfirmationBySum()
        }
    }

    inner class CloseWithSuccessCommand :
        ViewCommand<AddBankCardView>("closeWithSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.closeWithSuccess()
        }
    }

    /**
     * The replayed state is this stored object, so a view that attaches later gets the last state
     * the presenter set.
     */
    inner class SetStateCommand(@JvmField val arg0: AddBankCardState) :
        ViewCommand<AddBankCardView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddBankCardView) {
            view.setState(arg0)
        }
    }
}
