/*
 * Declares the screen contract a presenter drives through the view state; the Moxy annotations
 * choose how each call is kept for replay. AddToEndSingle methods keep only their latest call, so
 * a recreated view gets current data, field errors, waiting flag and server settings, while
 * OneExecution methods fire once and are forgotten.
 */
package ru.zenrenix.www.authorization.authlogin.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.authorization.authlogin.domain.AuthLogin
import ru.zenrenix.www.authorization.authlogin.domain.AuthLoginState
import ru.zenrenix.www.authorization.authlogin.domain.FieldError
import ru.zenrenix.www.authorization.authlogin.domain.Router
import ru.zenrenix.www.authorization.core.domain.AuthServerSettings
import ru.zenrenix.www.core.presentation.BaseView

interface AuthLoginView : BaseView<AuthLoginState> {

    @AddToEndSingle
    fun renderData(data: AuthLogin)

    @OneExecution
    fun renderResultAuth(result: Boolean)

    @AddToEndSingle
    fun renderServerSettings(settings: AuthServerSettings)

    @AddToEndSingle
    fun renderFieldError(field: FieldError)

    @AddToEndSingle
    fun renderWaitConnect(wait: Boolean)

    @AddToEndSingle
    fun renderClearPassword()

    @OneExecution
    fun routeToNextStep(router: Router)
}
