/*
 * Declares the commands a presenter sends to the referral-code screen. The annotation on each
 * method chooses its Moxy strategy: incorrect-code, connection-error and routing calls are
 * delivered once, and the other render calls keep only their latest value.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.candidate.candidatereferralcode.domain.CandidateReferralCodeState
import ru.zenrenix.www.candidate.candidatereferralcode.domain.Router
import ru.zenrenix.www.core.presentation.BaseView

interface CandidateReferralCodeView: BaseView<CandidateReferralCodeState> {
    @AddToEndSingle
    fun renderReferralCode(referralCode: String)
    @OneExecution
    fun renderIncorrectReferralCode()
    @AddToEndSingle
    fun renderSkipButton()
    @AddToEndSingle
    fun renderCorrectReferralCode()
    @OneExecution
    fun routeToWorksheet(router: Router)
    @AddToEndSingle
    fun renderEnabledNextButton(enabled: Boolean)
    @OneExecution
    fun renderErrorConnection()
}
