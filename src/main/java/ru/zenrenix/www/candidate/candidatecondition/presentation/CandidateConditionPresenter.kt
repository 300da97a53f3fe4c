/*
 * Runs the condition screen. On the first attach it subscribes to the interactor's state and
 * redraws the whole screen from each state, then starts the remote condition load. The next button
 * asks the interactor for the next step right away and passes it straight to the view.
 */
package ru.zenrenix.www.candidate.candidatecondition.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatecondition.domain.CandidateConditionInteractor
import ru.zenrenix.www.candidate.candidatecondition.domain.CandidateConditionState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidateConditionPresenter @Inject constructor(
    interactor: CandidateConditionInteractor
) : BasePresenter<CandidateConditionState, CandidateConditionView, CandidateConditionInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        // There is no observeOn here because its callbacks only log errors; the screen changes
        // only through render.
        interactor.getRemoteCondition()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onNextButtonClick() {
        viewState.routeToNextStep(interactor.getNextStep())
    }

    private fun render(state: CandidateConditionState) {
        with(viewState) {
            // setLocalCondition takes priority: while it is true, conditionText is not drawn.
            if (state.setLocalCondition) renderLocalConditionText() else renderCondition(state.conditionText)
            renderConditionVisibility(state.dataState)
            renderNextButton(state.dataState)
            renderTextAgreementVisibility(state.dataState)
            renderProgressBar(state.dataState)
            // Each state emitted with this flag set calls showErrorToast again.
            if (state.isConnectionError) showErrorToast()
        }
    }
}
