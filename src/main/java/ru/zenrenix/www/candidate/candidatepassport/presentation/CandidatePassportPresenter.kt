/*
 * Connects the passport screen to its interactor. On the first attach it follows the interactor's
 * state on the main thread: it shows the number and date error flags, and it routes whenever the
 * state's router is not StartRoute. It then loads the stored passport and, once that load
 * completes, renders the passport held in the state. The next button only logs save failures,
 * because errors and routing return through the same state stream.
 */
package ru.zenrenix.www.candidate.candidatepassport.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassport
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassportInteractor
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassportState
import ru.zenrenix.www.candidate.candidatepassport.domain.Router
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidatePassportPresenter @Inject constructor(
    interactor: CandidatePassportInteractor
) : BasePresenter<CandidatePassportState, CandidatePassportView, CandidatePassportInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                viewState.renderErrors(state.numberError, state.dateError)
                if (state.router != Router.StartRoute) viewState.routeToNextStep(state.router)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.getPassport()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderPassport(interactor.state.passport) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onNextButtonClick(passport: CandidatePassport) {
        interactor.savePassport(passport)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
