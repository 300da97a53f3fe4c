/*
 * Implements the view interface as a Moxy view state that records every call as a command and
 * forwards it to each attached view. Each method follows the same order: build the command, hand
 * it to the command buffer, return early if no view is attached, call every attached view, then
 * let the strategy finish. Render and setState commands use add-to-end-single, so only the latest
 * call per tag is kept and replayed when a view attaches. The show commands use one-execution, so
 * they run once and are then dropped.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesState
import ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter.CategoryMessageItem

class `CategoryMessagesView$$State` : MvpViewState<CategoryMessagesView>(), CategoryMessagesView {

    /**
     * The tag "renderList" groups commands for the strategy: a new list replaces any buffered one,
     * so a reattached view sees only the last list.
     */
    inner class RenderListCommand(val list: List<CategoryMessageItem>) : ViewCommand<CategoryMessagesView>("renderList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.renderList(list)
        }
    }

    /**
     * Buffering happens before the view check, so a call made while no view is attached is still
     * replayed when one attaches.
     */
    override fun renderList(list: List<CategoryMessageItem>) {
        val command = RenderListCommand(list)
        // Lets the strategy update the buffer first, for example by removing an older renderList
        // command before this one is added.
        viewCommands.beforeApply(command)
        // With no view attached, the method returns here and afterApply is skipped, so the command
        // stays buffered for the next view.
        if (hasNotView()) { return }
        views.forEach { it.renderList(list) }
        // Runs after the views have been called so the strategy can act on a command that has
        // already executed.
        viewCommands.afterApply(command)
    }

    inner class RenderProgressBarCommand(val isVisible: Boolean) : ViewCommand<CategoryMessagesView>("renderProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.renderProgressBar(isVisible)
        }
    }

    override fun renderProgressBar(isVisible: Boolean) {
        val command = RenderProgressBarCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.renderProgressBar(isVisible) }
        viewCommands.afterApply(command)
    }

    inner class RenderAddCategoryCommand(val isVisible: Boolean) : ViewCommand<CategoryMessagesView>("renderAddCategory", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.renderAddCategory(isVisible)
        }
    }

    override fun renderAddCategory(isVisible: Boolean) {
        val command = RenderAddCategoryCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.renderAddCategory(isVisible) }
        viewCommands.afterApply(command)
    }

    /**
     * One-execution strategy: the command is buffered until a view runs it once, then removed, so
     * it is not repeated on reattach.
     */
    inner class ShowNewsCommand() : ViewCommand<CategoryMessagesView>("showNews", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.showNews()
        }
    }

    override fun showNews() {
        val command = ShowNewsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.showNews() }
        viewCommands.afterApply(command)
    }

    inner class ShowSystemMessagesCommand() : ViewCommand<CategoryMessagesView>("showSystemMessages", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.showSystemMessages()
        }
    }

    override fun showSystemMessages() {
        val command = ShowSystemMessagesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.showSystemMessages() }
        viewCommands.afterApply(command)
    }

    inner class ShowChatOperatorsCommand() : ViewCommand<CategoryMessagesView>("showChatOperators", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.showChatOperators()
        }
    }

    override fun showChatOperators() {
        val command = ShowChatOperatorsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.showChatOperators() }
        viewCommands.afterApply(command)
    }

    inner class ShowChatDriversCommand() : ViewCommand<CategoryMessagesView>("showChatDrivers", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.showChatDrivers()
        }
    }

    override fun showChatDrivers() {
        val command = ShowChatDriversCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.showChatDrivers() }
        viewCommands.afterApply(command)
    }

    /**
     * Captures the id and name at call time, so a delayed replay passes the same values that were
     * given to showChatDriver.
     */
    inner class ShowChatDriverCommand(val driverId: Long, val driverName: String) : ViewCommand<CategoryMessagesView>("showChatDriver", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.showChatDriver(driverId, driverName)
        }
    }

    override fun showChatDriver(driverId: Long, driverName: String) {
        val command = ShowChatDriverCommand(driverId, driverName)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.showChatDriver(driverId, driverName) }
        viewCommands.afterApply(command)
    }

    inner class ShowAddCategoryMessageCommand() : ViewCommand<CategoryMessagesView>("showAddCategoryMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.showAddCategoryMessage()
        }
    }

    override fun showAddCategoryMessage() {
        val command = ShowAddCategoryMessageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.showAddCategoryMessage() }
        viewCommands.afterApply(command)
    }

    /**
     * Buffered under the tag "setState" with add-to-end-single, so each new state replaces the
     * previous one and only the latest is replayed.
     */
    inner class SetStateCommand(val state: CategoryMessagesState) : ViewCommand<CategoryMessagesView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CategoryMessagesView) {
            view.setState(state)
        }
    }

    /**
     * Same buffer-then-dispatch order as the other methods; a state set before any view attaches
     * reaches the first view that does.
     */
    override fun setState(state: CategoryMessagesState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        views.forEach { it.setState(state) }
        viewCommands.afterApply(command)
    }
}
