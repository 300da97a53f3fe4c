/*
 * Records every OperationsView call as a command object so the screen can be rebuilt after it
 * detaches or is recreated. Each override wraps its arguments in a matching inner command and
 * hands it to the shared viewCommands queue. It then forwards the call to every attached view and
 * tells the queue that delivery happened. The strategy class named in each command decides what
 * the queue keeps: render calls and setState keep only the newest command of their kind, while
 * dialogs, navigation and messages stay queued only until they are delivered once.
 */
package ru.zenrenix.www.account.operations.presentation

import java.time.LocalDate

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.account.core.presentation.adapter.AccountItem
import ru.zenrenix.www.account.operations.domain.OperationSort
import ru.zenrenix.www.account.operations.domain.OperationTypeFilter
import ru.zenrenix.www.account.operations.domain.OperationsState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Acts as the OperationsView the presenter talks to. The real views in views get each call only
 * while they are attached, and the commands kept in viewCommands are replayed to a view when it
 * attaches.
 */
class `OperationsView$$State` : MvpViewState<OperationsView>(), OperationsView {
    override fun renderAccounts(list: List<AccountItem>, position: Int) {
        val command = RenderAccountsCommand(list, position)
        // Recording happens before the attachment check so that a call made with no view attached
        // is still replayed later. With AddToEndSingleStrategy this step drops the earlier
        // renderAccounts command and appends this one.
        viewCommands.beforeApply(command)
        // With no view attached the method stops here, and the command stays queued for the next
        // view that attaches.
        if (hasNotView()) return

        // More than one view can be attached at once, and each gets the same list and position.
        for (view in views) view.renderAccounts(list, position)
        // For AddToEndSingleStrategy this step does nothing, so the command stays queued for
        // replay after a later reattachment.
        viewCommands.afterApply(command)
    }

    override fun renderChipResetToDefault(isVisible: Boolean) {
        val command = RenderChipResetToDefaultCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.renderChipResetToDefault(isVisible)
        viewCommands.afterApply(command)
    }

    override fun renderChipDate(date: LocalDate) {
        val command = RenderChipDateCommand(date)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.renderChipDate(date)
        viewCommands.afterApply(command)
    }

    override fun renderChipOperationType(operationTypeFilter: OperationTypeFilter, isVisible: Boolean) {
        val command = RenderChipOperationTypeCommand(operationTypeFilter, isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.renderChipOperationType(operationTypeFilter, isVisible)
        viewCommands.afterApply(command)
    }

    override fun renderChipSortType(sort: OperationSort, isVisible: Boolean) {
        val command = RenderChipSortTypeCommand(sort, isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.renderChipSortType(sort, isVisible)
        viewCommands.afterApply(command)
    }

    override fun renderList(list: List<BaseListItem>) {
        val command = RenderListCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.renderList(list)
        viewCommands.afterApply(command)
    }

    override fun renderProgressBar(isVisible: Boolean) {
        val command = RenderProgressBarCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.renderProgressBar(isVisible)
        viewCommands.afterApply(command)
    }

    /**
     * A call made while no view is attached still queues the dialog, so it opens once when a view
     * attaches. After delivery, afterApply removes it, so a recreated view does not open it again.
     */
    override fun showCalendarDialog(date: LocalDate, minDate: LocalDate) {
        val command = ShowCalendarDialogCommand(date, minDate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.showCalendarDialog(date, minDate)
        viewCommands.afterApply(command)
    }

    override fun showFilterAndSortDialog(operationTypeFilter: OperationTypeFilter, operationSort: OperationSort) {
        val command = ShowFilterAndSortDialogCommand(operationTypeFilter, operationSort)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.showFilterAndSortDialog(operationTypeFilter, operationSort)
        viewCommands.afterApply(command)
    }

    override fun showOrderHistory(orderId: Long) {
        val command = ShowOrderHistoryCommand(orderId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.showOrderHistory(orderId)
        viewCommands.afterApply(command)
    }

    override fun showMessageOrderIsNotAccessible() {
        val command = ShowMessageOrderIsNotAccessibleCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.showMessageOrderIsNotAccessible()
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    /**
     * setState comes from BaseView rather than OperationsView and follows the same
     * record-then-deliver order, keeping only the latest state for replay.
     */
    override fun setState(state: OperationsState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) view.setState(state)
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the arguments of one call. The string is the command's tag, and
     * the strategy class decides how the queue treats repeated or delivered commands. For example,
     * two renderAccounts calls leave only the second command queued.
     */
    inner class RenderAccountsCommand internal constructor(
        val list: List<AccountItem>,
        val position: Int
    ) : ViewCommand<OperationsView>("renderAccounts", AddToEndSingleStrategy::class.java) {
        /**
         * Used when the queue replays this command to a view that attaches. Live delivery goes
         * through the loop in renderAccounts instead.
         */
        override fun apply(view: OperationsView) {
            view.renderAccounts(list, position)
        }
    }

    inner class RenderChipResetToDefaultCommand internal constructor(
        val isVisible: Boolean
    ) : ViewCommand<OperationsView>("renderChipResetToDefault", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.renderChipResetToDefault(isVisible)
        }
    }

    inner class RenderChipDateCommand internal constructor(
        val date: LocalDate
    ) : ViewCommand<OperationsView>("renderChipDate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.renderChipDate(date)
        }
    }

    inner class RenderChipOperationTypeCommand internal constructor(
        val operationTypeFilter: OperationTypeFilter,
        val isVisible: Boolean
    ) : ViewCommand<OperationsView>("renderChipOperationType", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.renderChipOperationType(operationTypeFilter, isVisible)
        }
    }

    inner class RenderChipSortTypeCommand internal constructor(
        val sort: OperationSort,
        val isVisible: Boolean
    ) : ViewCommand<OperationsView>("renderChipSortType", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.renderChipSortType(sort, isVisible)
        }
    }

    inner class RenderListCommand internal constructor(
        val list: List<BaseListItem>
    ) : ViewCommand<OperationsView>("renderList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.renderList(list)
        }
    }

    inner class RenderProgressBarCommand internal constructor(
        val isVisible: Boolean
    ) : ViewCommand<OperationsView>("renderProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.renderProgressBar(isVisible)
        }
    }

    /**
     * Uses OneExecutionStateStrategy, so the queue holds the dialog request only until one
     * delivery has run.
     */
    inner class ShowCalendarDialogCommand internal constructor(
        val date: LocalDate,
        val minDate: LocalDate
    ) : ViewCommand<OperationsView>("showCalendarDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.showCalendarDialog(date, minDate)
        }
    }

    inner class ShowFilterAndSortDialogCommand internal constructor(
        val operationTypeFilter: OperationTypeFilter,
        val operationSort: OperationSort
    ) : ViewCommand<OperationsView>("showFilterAndSortDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.showFilterAndSortDialog(operationTypeFilter, operationSort)
        }
    }

    inner class ShowOrderHistoryCommand internal constructor(
        val orderId: Long
    ) : ViewCommand<OperationsView>("showOrderHistory", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.showOrderHistory(orderId)
        }
    }

    /**
     * Carries no arguments, yet repeated calls made while detached are not merged: each queued
     * instance produces its own message when delivered.
     */
    inner class ShowMessageOrderIsNotAccessibleCommand internal constructor(
    ) : ViewCommand<OperationsView>("showMessageOrderIsNotAccessible", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.showMessageOrderIsNotAccessible()
        }
    }

    /**
     * Queued messages keep their call order, so several messages sent while detached are each
     * shown once, in order, on the next attach.
     */
    inner class ShowMessageCommand internal constructor(
        val message: String
    ) : ViewCommand<OperationsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.showMessage(message)
        }
    }

    /**
     * Shares AddToEndSingleStrategy with the render commands, so a reattached view gets only the
     * most recent OperationsState. That state is replayed at the queue position of the last
     * setState call, relative to the other kept commands.
     */
    inner class SetStateCommand internal constructor(
        val state: OperationsState
    ) : ViewCommand<OperationsView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OperationsView) {
            view.setState(state)
        }
    }
}
