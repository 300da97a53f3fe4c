/*
 * Moxy view state for PermissionLocationView. Each view call is wrapped in a command and handed to
 * the command queue. It is then forwarded to every attached view and handed back so its strategy
 * can keep or drop it. Commands that stay queued are replayed when a view attaches later, so the
 * presenter can call these methods with no view present.
 */
package ru.zenrenix.www.onboard.permissionlocation.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.onboard.permissionlocation.domain.PermissionLocationState

open class `PermissionLocationView$$State` : MvpViewState<PermissionLocationView>(), PermissionLocationView {

    override fun setState(state: PermissionLocationState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        // With no view attached, the call stops after beforeApply and leaves the command queued
        // for replay; every method below has the same early return.
        if (hasNotView()) return
        for (view in views) view.setState(state)
        // afterApply runs only after every view has received the call, which lets the strategy
        // remove one-shot commands.
        viewCommands.afterApply(command)
    }

    override fun showPermissionDialog(permissions: Array<String>) {
        val command = ShowPermissionDialogCommand(permissions)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showPermissionDialog(permissions)
        viewCommands.afterApply(command)
    }

    override fun nextTab() {
        val command = NextTabCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.nextTab()
        viewCommands.afterApply(command)
    }

    override fun renderButtonNext() {
        val command = RenderButtonNextCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.renderButtonNext()
        viewCommands.afterApply(command)
    }

    override fun renderButtonSwitchOn(visible: Boolean) {
        val command = RenderButtonSwitchOnCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.renderButtonSwitchOn(visible)
        viewCommands.afterApply(command)
    }

    override fun renderButtonSkip(visible: Boolean) {
        val command = RenderButtonSkipCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.renderButtonSkip(visible)
        viewCommands.afterApply(command)
    }

    /**
     * With AddToEndSingleStrategy the tag decides replacement: a new setState command removes any
     * queued command tagged setState, so only the latest state is replayed.
     */
    inner class SetStateCommand(val state: PermissionLocationState)
        : ViewCommand<PermissionLocationView>(
            "setState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PermissionLocationView) {
            view.setState(state)
        }
    }

    /**
     * OneExecutionStateStrategy runs this at most once and removes it after it is applied, so a
     * reattached view does not reopen the permission dialog.
     */
    inner class ShowPermissionDialogCommand(val permissions: Array<String>)
        : ViewCommand<PermissionLocationView>(
            "showPermissionDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PermissionLocationView) {
            view.showPermissionDialog(permissions)
        }
    }

    /**
     * One-shot like the dialog command, so the move to the next tab is not repeated on replay.
     */
    inner class NextTabCommand
        : ViewCommand<PermissionLocationView>(
            "nextTab",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PermissionLocationView) {
            view.nextTab()
        }
    }

    inner class RenderButtonNextCommand
        : ViewCommand<PermissionLocationView>(
            "renderButtonNext",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PermissionLocationView) {
            view.renderButtonNext()
        }
    }

    /**
     * Only the last visibility value stays in the queue; calling with true and then false replays
     * just false.
     */
    inner class RenderButtonSwitchOnCommand(val visible: Boolean)
        : ViewCommand<PermissionLocationView>(
            "renderButtonSwitchOn",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PermissionLocationView) {
            view.renderButtonSwitchOn(visible)
        }
    }

    inner class RenderButtonSkipCommand(val visible: Boolean)
        : ViewCommand<PermissionLocationView>(
            "renderButtonSkip",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PermissionLocationView) {
            view.renderButtonSkip(visible)
        }
    }
}
