/*
 * Connects the referral-code view to its interactor. On first attach it shows the skip button,
 * forwards navigation from state, and loads the stored code into the field. Check and skip taps go
 * to the interactor, and the check button stays disabled while a request runs.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatereferralcode.domain.CandidateReferralCodeInteractor
import ru.zenrenix.www.candidate.candidatereferralcode.domain.CandidateReferralCodeState
import ru.zenrenix.www.candidate.candidatereferralcode.domain.Router
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidateReferralCodePresenter @Inject constructor(
    interactor: CandidateReferralCodeInteractor
) : BasePresenter<CandidateReferralCodeState, CandidateReferralCodeView, CandidateReferralCodeInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.renderSkipButton()
        // Every state emission arrives here, but only a router other than StartRoute is forwarded,
        // so changes to the code or its correctness do not navigate.
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                if (state.router != Router.StartRoute) viewState.routeToWorksheet(state.router)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.getReferralCode()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderReferralCode(interactor.state.referralCode) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onReferralCodeChanged(code: String) {
        viewState.renderEnabledNextButton(code.isNotBlank())
    }

    fun onCheckCodeClick(code: String) {
        // Disabled for the duration of the request; the success and error branches both re-enable
        // it, so the user can retry after a wrong code or a failure.
        viewState.renderEnabledNextButton(false)
        interactor.checkReferralCode(code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isCorrect ->
                if (isCorrect) viewState.renderCorrectReferralCode() else viewState.renderIncorrectReferralCode()
                viewState.renderEnabledNextButton(true)
            }, {
                LogUtils.error(it)
                viewState.renderErrorConnection()
                viewState.renderEnabledNextButton(true)
            })
            .disposeOnDestroy()
    }

    fun onSkipClick() = interactor.skip()
}
