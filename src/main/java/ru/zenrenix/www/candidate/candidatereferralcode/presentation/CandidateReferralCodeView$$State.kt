/*
 * Moxy view state that sits between the presenter and the attached CandidateReferralCodeView
 * instances. Each view call is wrapped in a ViewCommand, passed to viewCommands.beforeApply so its
 * strategy can queue it, forwarded to every attached view, and then passed to afterApply. Commands
 * using AddToEndSingleStrategy keep only the latest instance per tag, so a view that attaches
 * later is replayed to the current state. OneExecutionStateStrategy commands are removed after
 * they reach a view, so they are not replayed.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.candidate.candidatereferralcode.domain.CandidateReferralCodeState
import ru.zenrenix.www.candidate.candidatereferralcode.domain.Router

// Moxy resolves the view state by the "$$State" class name
class `CandidateReferralCodeView$$State` :
    MvpViewState<CandidateReferralCodeView>(),
    CandidateReferralCodeView {

    override fun renderReferralCode(referralCode: String) {
        val currentViewCommand =
            RenderReferralCodeCommand(referralCode)
        // Queuing comes before the view check, so a call made while no view is attached is still
        // stored and replayed when a view attaches.
        viewCommands.beforeApply(currentViewCommand)

        // With no view attached the method stops after queuing, and afterApply is not reached;
        // that step happens when the queued command is replayed.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.renderReferralCode(referralCode)
        }

        // afterApply lets the strategy act on delivery; for OneExecution commands this removes the
        // command from the queue.
        viewCommands.afterApply(currentViewCommand)
    }

    /**
     * OneExecution: the incorrect-code signal reaches a view once and is not re-shown when the
     * view is recreated.
     */
    override fun renderIncorrectReferralCode() {
        val currentViewCommand =
            RenderIncorrectReferralCodeCommand()
        viewCommands.beforeApply(currentViewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.renderIncorrectReferralCode()
        }

        viewCommands.afterApply(currentViewCommand)
    }

    override fun renderSkipButton() {
        val currentViewCommand =
            RenderSkipButtonCommand()
        viewCommands.beforeApply(currentViewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.renderSkipButton()
        }

        viewCommands.afterApply(currentViewCommand)
    }

    override fun renderCorrectReferralCode() {
        val currentViewCommand =
            RenderCorrectReferralCodeCommand()
        viewCommands.beforeApply(currentViewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.renderCorrectReferralCode()
        }

        viewCommands.afterApply(currentViewCommand)
    }

    /**
     * The router stays inside the queued command until a view receives it, so navigation issued
     * while detached still happens once on attach.
     */
    override fun routeToWorksheet(router: Router) {
        val currentViewCommand =
            RouteToWorksheetCommand(
                router
            )
        viewCommands.beforeApply(currentViewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.routeToWorksheet(router)
        }

        viewCommands.afterApply(currentViewCommand)
    }

    /**
     * The tag does not include the value, so calling with true and then false while detached
     * leaves only the false command, and the attaching view sees a disabled button.
     */
    override fun renderEnabledNextButton(enabled: Boolean) {
        val currentViewCommand =
            RenderEnabledNextButtonCommand(enabled)
        viewCommands.beforeApply(currentViewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.renderEnabledNextButton(enabled)
        }

        viewCommands.afterApply(currentViewCommand)
    }

    /**
     * OneExecution, like the incorrect-code and routing calls, so a connection error is shown once
     * rather than on every re-attach.
     */
    override fun renderErrorConnection() {
        val currentViewCommand =
            RenderErrorConnectionCommand()
        viewCommands.beforeApply(currentViewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.renderErrorConnection()
        }

        viewCommands.afterApply(currentViewCommand)
    }

    /**
     * setState is queued under a single tag, so only the most recent CandidateReferralCodeState is
     * replayed.
     */
    override fun setState(state: CandidateReferralCodeState) {
        val currentViewCommand =
            SetStateCommand(state)
        viewCommands.beforeApply(currentViewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setState(state)
        }

        viewCommands.afterApply(currentViewCommand)
    }

    /**
     * The tag string passed to ViewCommand is what AddToEndSingleStrategy matches on; a new
     * command with the same tag replaces the older one in the queue.
     */
    inner class RenderReferralCodeCommand(val referralCode: String) :
        ViewCommand<CandidateReferralCodeView>(
            "renderReferralCode",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CandidateReferralCodeView) {
            view.renderReferralCode(referralCode)
        }
    }

    /**
     * No arguments are stored; the command only re-invokes the view method.
     */
    inner class RenderIncorrectReferralCodeCommand :
        ViewCommand<CandidateReferralCodeView>(
            "renderIncorrectReferralCode",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CandidateReferralCodeView) {
            view.renderIncorrectReferralCode()
        }
    }

    inner class RenderSkipButtonCommand :
        ViewCommand<CandidateReferralCodeView>(
            "renderSkipButton",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CandidateReferralCodeView) {
            view.renderSkipButton()
        }
    }

    inner class RenderCorrectReferralCodeCommand :
        ViewCommand<CandidateReferralCodeView>(
            "renderCorrectReferralCode",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CandidateReferralCodeView) {
            view.renderCorrectReferralCode()
        }
    }

    /**
     * Holds the Router given to routeToWorksheet for delivery under OneExecutionStateStrategy.
     */
    inner class RouteToWorksheetCommand(val router: Router) :
        ViewCommand<CandidateReferralCodeView>(
            "routeToWorksheet",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CandidateReferralCodeView) {
            view.routeToWorksheet(router)
        }
    }

    /**
     * Captures the enabled flag so a replay restores the last value sent.
     */
    inner class RenderEnabledNextButtonCommand(val enabled: Boolean) :
        ViewCommand<CandidateReferralCodeView>(
            "renderEnabledNextButton",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CandidateReferralCodeView) {
            view.renderEnabledNextButton(enabled)
        }
    }

    inner class RenderErrorConnectionCommand :
        ViewCommand<CandidateReferralCodeView>(
            "renderErrorConnection",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CandidateReferralCodeView) {
            view.renderErrorConnection()
        }
    }

    /**
     * Captures the state object so it can be handed to views that attach later.
     */
    inner class SetStateCommand(val state: CandidateReferralCodeState) :
        ViewCommand<CandidateReferralCodeView>(
            "setState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CandidateReferralCodeView) {
            view.setState(state)
        }
    }
}
