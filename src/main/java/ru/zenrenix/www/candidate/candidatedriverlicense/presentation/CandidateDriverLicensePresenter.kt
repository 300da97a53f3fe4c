/*
 * Runs the driver-licence step: on first attach it subscribes to the interactor's state to show
 * per-field errors and navigate, then loads the saved licence for display. Saving on Next returns
 * nothing useful here, so its outcome reaches the view only through the state subscription.
 * Failures are only logged.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicense
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicenseInteractor
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicenseState
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.Router
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidateDriverLicensePresenter @Inject constructor(
    interactor: CandidateDriverLicenseInteractor
) : BasePresenter<CandidateDriverLicenseState, CandidateDriverLicenseView, CandidateDriverLicenseInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                viewState.renderErrors(state.numberError, state.categoryError, state.dateError)
                // StartRoute means no navigation is pending, so only another router value moves to
                // the next step.
                if (state.router != Router.StartRoute) viewState.routeToNextStep(state.router)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.getLicense()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ with(interactor.state) { viewState.renderLicense(license, categories) } }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onNextButtonClick(license: CandidateDriverLicense) {
        interactor.saveLicense(license)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
