/*
 * View contract for the candidate main screen. Render and setup calls use AddToEndSingle, so a
 * recreated view receives the latest value of each. The toast, finishActivity, renderFirstFragment
 * and popUpReferralFragment are OneExecution and are not replayed, so a recreated view does not
 * show the toast again, finish again or reopen the first fragment.
 */
package ru.zenrenix.www.candidate.candidatemain.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateMainState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateWorksheet
import ru.zenrenix.www.candidate.candidatemain.domain.LoadingDataState
import ru.zenrenix.www.core.presentation.BaseView

interface CandidateMainView : BaseView<CandidateMainState> {

    @AddToEndSingle
    fun renderNextButtonEnabled(isEnabled: Boolean)

    @AddToEndSingle
    fun renderTopText(sheet: CandidateWorksheet)

    @AddToEndSingle
    fun renderButtonText(sheet: CandidateWorksheet)

    @AddToEndSingle
    fun renderProgressBar(progress: Int)

    @AddToEndSingle
    fun renderNextStepText(sheet: CandidateWorksheet)

    @AddToEndSingle
    fun renderProgressBarVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderTextNextStepVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun setMaxProgress(progressMax: Int)

    @OneExecution
    fun showNoConnectionToast(state: LoadingDataState)

    @AddToEndSingle
    fun renderNextButtonVisibility(sheet: CandidateWorksheet)

    @AddToEndSingle
    fun setBottomShadow(sheet: CandidateWorksheet)

    @AddToEndSingle
    fun renderSendButton(sheet: CandidateWorksheet)

    @AddToEndSingle
    fun renderSendButtonEnabled(enabled: Boolean)

    @AddToEndSingle
    fun renderCandidateState(status: CandidateStatus)

    @OneExecution
    fun finishActivity()

    @AddToEndSingle
    fun renderStartWorkButton(sheet: CandidateWorksheet)

    /**
     * skipCondition is true when the worksheet was already sent; the presenter passes false after
     * a loading failure.
     */
    @OneExecution
    fun renderFirstFragment(skipCondition: Boolean)

    @OneExecution
    fun popUpReferralFragment()
}
