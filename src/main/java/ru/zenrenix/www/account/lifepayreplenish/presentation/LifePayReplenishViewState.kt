/*
 * Moxy view state for the LifePay replenish screen, standing between the presenter and any
 * attached views. Each call wraps its arguments in a command, hands it to the command queue, and
 * forwards the call to every attached view. Queued commands are replayed by Moxy through their
 * apply methods when a view attaches later. The strategy on each command decides whether it stays
 * queued: AddToEndSingle commands keep only the newest of their kind, and the OneExecution command
 * is dropped once it has run.
 */
package ru.zenrenix.www.account.lifepayreplenish.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.lifepayreplenish.domain.DriverInfo
import ru.zenrenix.www.account.lifepayreplenish.domain.LifePayReplenishState

/**
 * Each override follows the same order: beforeApply, an early return with no views, the view
 * calls, then afterApply.
 */
class `LifePayReplenishView$$State` : MvpViewState<LifePayReplenishView>(), LifePayReplenishView {

    override fun renderAccount(account: Account) {
        val command = RenderAccountCommand(account)
        // The command is queued before the view check, so a call made with no attached view is
        // still kept for replay when one attaches.
        viewCommands.beforeApply(command)

        // With no view there is nothing to call now, and afterApply is skipped.
        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderAccount(account)
        }

        // afterApply lets the strategy clean up after delivery; for ShowLifePayApplicationCommand
        // this removes it from the queue so it is not replayed.
        viewCommands.afterApply(command)
    }

    override fun renderButtonReplenish(isEnabled: Boolean) {
        val command = RenderButtonReplenishCommand(isEnabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderButtonReplenish(isEnabled)
        }

        viewCommands.afterApply(command)
    }

    override fun showLifePayApplication(driverInfo: DriverInfo, replenishSum: Float) {
        val command = ShowLifePayApplicationCommand(driverInfo, replenishSum)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showLifePayApplication(driverInfo, replenishSum)
        }

        viewCommands.afterApply(command)
    }

    override fun setState(state: LifePayReplenishState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.setState(state)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the account so it can be redrawn on reattach; with AddToEndSingle a newer account
     * replaces this queued one.
     */
    inner class RenderAccountCommand(val account: Account) :
        ViewCommand<LifePayReplenishView>(
            "renderAccount",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: LifePayReplenishView) {
            view.renderAccount(account)
        }
    }

    inner class RenderButtonReplenishCommand(val isEnabled: Boolean) :
        ViewCommand<LifePayReplenishView>(
            "renderButtonReplenish",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: LifePayReplenishView) {
            view.renderButtonReplenish(isEnabled)
        }
    }

    /**
     * Holds the driver data and sum for a single delivery; OneExecutionStateStrategy keeps it only
     * until it has been applied once.
     */
    inner class ShowLifePayApplicationCommand(val driverInfo: DriverInfo, val replenishSum: Float) :
        ViewCommand<LifePayReplenishView>(
            "showLifePayApplication",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: LifePayReplenishView) {
            view.showLifePayApplication(driverInfo, replenishSum)
        }
    }

    /**
     * Replays the BaseView state on reattach, with only the latest state kept queued.
     */
    inner class SetStateCommand(val state: LifePayReplenishState) :
        ViewCommand<LifePayReplenishView>(
            "setState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: LifePayReplenishView) {
            view.setState(state)
        }
    }
}
