/*
 * Moxy view-state proxy for AuthLoginView: each interface call is wrapped in a ViewCommand,
 * registered with viewCommands, forwarded to every attached view, then marked applied. The queue
 * held by viewCommands lets a view that attaches later be replayed the commands still kept there.
 * Commands under AddToEndSingleStrategy keep only the latest call of their type, while
 * OneExecutionStateStrategy commands run once and are then dropped. beforeApply must come before
 * delivery and afterApply after it, so the strategy sees the command first and can clean up once
 * views have received it.
 */
package ru.zenrenix.www.authorization.authlogin.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.authorization.authlogin.domain.AuthLogin
import ru.zenrenix.www.authorization.authlogin.domain.AuthLoginState
import ru.zenrenix.www.authorization.authlogin.domain.FieldError
import ru.zenrenix.www.authorization.authlogin.domain.Router
import ru.zenrenix.www.authorization.core.domain.AuthServerSettings

/**
 * Implements AuthLoginView itself, so a caller drives it exactly like a real view while it fans
 * each call out to the views list.
 */
open class `AuthLoginView$$State` : MvpViewState<AuthLoginView>(), AuthLoginView {

    override fun renderData(login: AuthLogin) {
        val command = RenderDataCommand(login)
        // Registering before the view check means the command is queued even when no view is
        // attached, so a view attached later still receives renderData.
        viewCommands.beforeApply(command)

        // With no views, returning here also skips afterApply, so the command stays queued for
        // replay instead of being treated as delivered.
        if (hasNotView()) {
            return
        }

        views.forEach { it.renderData(login) }
        // For this AddToEndSingle command afterApply leaves it in the queue, so the latest data is
        // redrawn on the next attach.
        viewCommands.afterApply(command)
    }

    override fun renderResultAuth(result: Boolean) {
        val command = RenderResultAuthCommand(result)
        viewCommands.beforeApply(command)

        // Skipping afterApply here is what keeps a OneExecution result pending until some view
        // arrives to consume it.
        if (hasNotView()) {
            return
        }

        views.forEach { it.renderResultAuth(result) }
        // Under OneExecutionStateStrategy this removes the command, so a view attached later is
        // not told the auth result a second time.
        viewCommands.afterApply(command)
    }

    override fun renderServerSettings(settings: AuthServerSettings) {
        val command = RenderServerSettingsCommand(settings)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderServerSettings(settings) }
        viewCommands.afterApply(command)
    }

    override fun renderFieldError(field: FieldError) {
        val command = RenderFieldErrorCommand(field)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderFieldError(field) }
        viewCommands.afterApply(command)
    }

    override fun renderWaitConnect(wait: Boolean) {
        val command = RenderWaitConnectCommand(wait)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderWaitConnect(wait) }
        viewCommands.afterApply(command)
    }

    override fun renderClearPassword() {
        val command = RenderClearPasswordCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.renderClearPassword() }
        viewCommands.afterApply(command)
    }

    override fun routeToNextStep(router: Router) {
        val command = RouteToNextStepCommand(router)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.routeToNextStep(router) }
        viewCommands.afterApply(command)
    }

    override fun setState(state: AuthLoginState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setState(state) }
        viewCommands.afterApply(command)
    }

    inner class RenderDataCommand(val login: AuthLogin) : ViewCommand<AuthLoginView>(
            "renderData",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthLoginView) {
            view.renderData(login)
        }
    }

    inner class RenderResultAuthCommand(val result: Boolean) : ViewCommand<AuthLoginView>(
            "renderResultAuth",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: AuthLoginView) {
            view.renderResultAuth(result)
        }
    }

    inner class RenderServerSettingsCommand(val settings: AuthServerSettings) : ViewCommand<AuthLoginView>(
            "renderServerSettings",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthLoginView) {
            view.renderServerSettings(settings)
        }
    }

    inner class RenderFieldErrorCommand(val field: FieldError) : ViewCommand<AuthLoginView>(
            "renderFieldError",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthLoginView) {
            view.renderFieldError(field)
        }
    }

    inner class RenderWaitConnectCommand(val wait: Boolean): ViewCommand<AuthLoginView>(
            "renderWaitConnect",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthLoginView) {
            view.renderWaitConnect(wait)
        }
    }

    /**
     * Carries no payload; with AddToEndSingle, repeated calls still leave one queued clear command
     * that is replayed to new views.
     */
    inner class RenderClearPasswordCommand : ViewCommand<AuthLoginView>(
            "renderClearPassword",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthLoginView) {
            view.renderClearPassword()
        }
    }

    /**
     * OneExecutionStateStrategy stops navigation from repeating: once delivered the command leaves
     * the queue and is not replayed when a view reattaches.
     */
    inner class RouteToNextStepCommand(val router: Router) : ViewCommand<AuthLoginView>(
            "routeToNextStep",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: AuthLoginView) {
            view.routeToNextStep(router)
        }
    }

    /**
     * Covers setState inherited from BaseView; only the last state is kept for replay.
     */
    inner class SetStateCommand(val state: AuthLoginState) : ViewCommand<AuthLoginView>(
            "setState",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: AuthLoginView) {
            view.setState(state)
        }
    }
}
