/*
 * Commands the SMS code presenter sends to its screen. Field state, the phone and the countdown
 * use AddToEndSingle and come back after recreation. Errors, results and the received code use
 * OneExecution and are shown once.
 */
package ru.zenrenix.www.authorization.authsms.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.authorization.authsms.domain.AuthSmsState
import ru.zenrenix.www.authorization.authsms.domain.FieldResult
import ru.zenrenix.www.authorization.core.domain.AuthWithSmsResponse
import ru.zenrenix.www.core.presentation.BaseView

interface AuthSmsView : BaseView<AuthSmsState> {

    /**
     * Receives the remaining seconds and the same time as display text.
     */
    @AddToEndSingle
    fun renderTime(sec: Int, timeStr: String)

    @AddToEndSingle
    fun renderEnterButton(enableEnterButton: Boolean)

    @AddToEndSingle
    fun renderSendCode(isVisible: Boolean)

    @OneExecution
    fun renderFieldError(field: FieldResult)

    @OneExecution
    fun renderRequestSuccessStartAuth()

    @OneExecution
    fun renderSMSCode(smsCode: String)

    @AddToEndSingle
    fun renderPhone(phone: String)

    @OneExecution
    fun renderResponseAuth(result: AuthWithSmsResponse)

    @OneExecution
    fun showNetworkError()

    @OneExecution
    fun showWaitingMessage(timeStr: String)
}
