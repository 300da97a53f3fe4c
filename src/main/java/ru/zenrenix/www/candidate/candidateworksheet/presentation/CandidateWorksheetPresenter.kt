/*
 * Renders worksheet state on the main thread and forwards card taps to the interactor, which turns
 * them into navigation in state.
 */
package ru.zenrenix.www.candidate.candidateworksheet.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidateworksheet.domain.CandidateWorksheetInteractor
import ru.zenrenix.www.candidate.candidateworksheet.domain.CandidateWorksheetState
import ru.zenrenix.www.candidate.candidateworksheet.domain.Router
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidateWorksheetPresenter @Inject constructor(
    interactor: CandidateWorksheetInteractor
) : BasePresenter<CandidateWorksheetState, CandidateWorksheetView, CandidateWorksheetInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        // Subscribing here starts the data stream whose doOnNext fills state; the emitted values
        // themselves are ignored.
        interactor.candidateInfo
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onDriverCardClick() = interactor.onDriverCardClick()

    fun onCarCardClick() = interactor.onCarCardClick()

    fun onPhotoViewsCardClick() = interactor.onPhotoViewsCardClick()

    /**
     * Each state emission redraws every card and result view; navigation is forwarded only when
     * the router is not StartRoute.
     */
    private fun render(state: CandidateWorksheetState) {
        with(viewState) {
            renderDriverCard(state.driverCard)
            renderCarCard(state.carCard)
            renderPhotoCard(state.photoCard)
            renderPhotoCardVisibility(state.isPhotoCardVisible)
            renderResultState(state.resultState)
            // Title visibility and card clickability are both derived by the view from the result
            // state.
            renderTitleVisibility(state.resultState)
            renderCardClickable(state.resultState)
            if (state.router != Router.StartRoute) routeToNextStep(state.router)
        }
    }
}
