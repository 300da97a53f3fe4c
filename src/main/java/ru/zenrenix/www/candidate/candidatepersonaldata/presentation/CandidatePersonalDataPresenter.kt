/*
 * Drives the personal data screen from the interactor's state. On the first attach it shows
 * visibility and cities once. It then follows the state stream to show the field error and to
 * route when a route is pending. It also loads the stored data and renders them once the load
 * completes. The next button hands the form to the interactor.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalData
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalDataInteractor
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalDataState
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.Router
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidatePersonalDataPresenter @Inject constructor(
    interactor: CandidatePersonalDataInteractor
) : BasePresenter<CandidatePersonalDataState, CandidatePersonalDataView, CandidatePersonalDataInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Read once from the current state; these values were fixed when the model built its
        // initial state.
        with(interactor.state) { viewState.renderVisibility(dataVisibility, cities) }
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                viewState.renderFieldError(state.fieldError)
                if (state.router != Router.StartRoute) viewState.routeToNextStep(state.router)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.getPersonalData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderPersonalData(interactor.state.personalData) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /** A view built again (back from the next step) shows the personal data as it was saved */
    override fun attachView(view: CandidatePersonalDataView) {
        super.attachView(view)
        // With id 0 nothing is rendered here, so empty defaults do not overwrite the fields.
        if (interactor.state.personalData.id > 0) viewState.renderPersonalData(interactor.state.personalData)
    }

    /**
     * Only failures are handled here, by logging; the field error and the route arrive through the
     * state stream.
     */
    fun onNextButtonClick(data: CandidatePersonalData) {
        interactor.savePersonalData(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
