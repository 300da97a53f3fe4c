/*
 * Sits between the presenter and any attached OneButtonView, recording each call as a command so
 * it can be replayed. Every method keeps one order: build the command, pass it to
 * viewCommands.beforeApply, return early if no view is attached, call each view, then call
 * afterApply. Commands with AddToEndSingleStrategy (render, setState) keep only the newest of
 * their kind for replay on reattach. OneExecutionStateStrategy commands wait in the queue while no
 * view is attached and are dropped once executed.
 */
package ru.zenrenix.www.core.presentation.onebutton.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonState

open class `OneButtonView$$State` : MvpViewState<OneButtonView>(), OneButtonView {
    /**
     * Keeps the mode so the command can re-render it on a view that attaches later.
     */
    inner class RenderCommand(val arg0: OneButtonMode) :
        ViewCommand<OneButtonView>("render", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.render(arg0)
        }
    }

    override fun render(arg0: OneButtonMode) {
        val command = RenderCommand(arg0)
        // Queued before the view check so the call is not lost when no view is attached. Under
        // AddToEndSingle a previous RenderCommand is replaced: render(NoShift) then
        // render(EverythingOk) leaves only EverythingOk to replay.
        viewCommands.beforeApply(command)

        // With no views the command stays queued and is applied once a view attaches.
        if (hasNotView()) {
            return
        }

        // Several views may be attached, and each receives the call directly.
        for (view in views) {
            view.render(arg0)
        }

        // Reached only after delivery, letting the strategy finish its queue bookkeeping. It is
        // skipped on the early return, so nothing is removed while no view is present.
        viewCommands.afterApply(command)
    }

    /**
     * Under one-execution the command is queued if no view is attached, delivered once and removed
     * in afterApply, so the settings screen is not reopened on reattach.
     */
    inner class ShowLocationSettingsCommand :
        ViewCommand<OneButtonView>("showLocationSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.showLocationSettings()
        }
    }

    override fun showLocationSettings() {
        val command = ShowLocationSettingsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLocationSettings()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowBalanceCommand :
        ViewCommand<OneButtonView>("showBalance", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.showBalance()
        }
    }

    override fun showBalance() {
        val command = ShowBalanceCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showBalance()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowPhotoInspectionCommand :
        ViewCommand<OneButtonView>("showPhotoInspection", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.showPhotoInspection()
        }
    }

    override fun showPhotoInspection() {
        val command = ShowPhotoInspectionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPhotoInspection()
        }

        viewCommands.afterApply(command)
    }

    inner class NavigateToMarketCommand :
        ViewCommand<OneButtonView>("navigateToMarket", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.navigateToMarket()
        }
    }

    override fun navigateToMarket() {
        val command = NavigateToMarketCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.navigateToMarket()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowWaybillsForStartShiftCommand :
        ViewCommand<OneButtonView>("showWaybillsForStartShift", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.showWaybillsForStartShift()
        }
    }

    override fun showWaybillsForStartShift() {
        val command = ShowWaybillsForStartShiftCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showWaybillsForStartShift()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageWaybillNotOpenedCommand :
        ViewCommand<OneButtonView>("showMessageWaybillNotOpened", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.showMessageWaybillNotOpened()
        }
    }

    override fun showMessageWaybillNotOpened() {
        val command = ShowMessageWaybillNotOpenedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageWaybillNotOpened()
        }

        viewCommands.afterApply(command)
    }

    inner class FinishCommand :
        ViewCommand<OneButtonView>("finish", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.finish()
        }
    }

    /**
     * The same one-shot pattern: delivered once to the attached views and never replayed
     * afterwards.
     */
    override fun finish() {
        val command = FinishCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.finish()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses AddToEndSingle like render, so only the latest state is kept for a view that
     * reattaches.
     */
    inner class SetStateCommand(val arg0: OneButtonState) :
        ViewCommand<OneButtonView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OneButtonView) {
            mvpView.setState(arg0)
        }
    }

    override fun setState(arg0: OneButtonState) {
        val command = SetStateCommand(arg0)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setState(arg0)
        }

        viewCommands.afterApply(command)
    }
}
