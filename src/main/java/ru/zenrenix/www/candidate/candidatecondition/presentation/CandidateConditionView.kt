/*
 * Screen commands for the condition step. Each AddToEndSingle command keeps only its latest call,
 * which Moxy replays when the view is re-attached, so a rebuilt screen gets back the last text,
 * visibility, button and progress state. The OneExecution commands (routing, finishing and the
 * error toast) run once and are not replayed.
 */
package ru.zenrenix.www.candidate.candidatecondition.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatecondition.domain.CandidateConditionState
import ru.zenrenix.www.candidate.candidatecondition.domain.DataState
import ru.zenrenix.www.candidate.candidatecondition.domain.Router
import ru.zenrenix.www.core.presentation.BaseView

interface CandidateConditionView : BaseView<CandidateConditionState> {

    @AddToEndSingle
    fun renderCondition(text: String)

    @AddToEndSingle
    fun renderLocalConditionText()

    @AddToEndSingle
    fun renderConditionVisibility(state: DataState)

    @AddToEndSingle
    fun renderNextButton(state: DataState)

    @AddToEndSingle
    fun renderTextAgreementVisibility(state: DataState)

    @AddToEndSingle
    fun renderProgressBar(state: DataState)

    @OneExecution
    fun routeToNextStep(router: Router)

    @OneExecution
    fun finishActivity()

    @OneExecution
    fun showErrorToast()
}
