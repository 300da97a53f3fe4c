/*
 * Presenter of the car step. On first attach it renders each interactor state on the main thread,
 * loads the stored car, shows it and fetches models for its mark. Fragment edits call
 * onFieldChanged and onMarkChanged. The next button runs a check, a save and a second check with
 * routing enabled, and navigation returns through the state's router.
 */
package ru.zenrenix.www.candidate.candidatecar.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCarInteractor
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCarState
import ru.zenrenix.www.candidate.candidatecar.domain.Router
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidateCarPresenter @Inject constructor(
    interactor: CandidateCarInteractor
) : BasePresenter<CandidateCarState, CandidateCarView, CandidateCarInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.getCar()
            .subscribe({ car ->
                viewState.renderCar(car)
                // Loads models for the loaded car's mark directly, alongside the fragment's text
                // listener.
                onMarkChanged(car.mark)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /** A view built again (back from the next step) shows the car as it was saved */
    override fun attachView(view: CandidateCarView) {
        super.attachView(view)
        // A carId of 0 or less means nothing has been saved yet, so the fields are left untouched.
        if (interactor.state.carData.carId > 0) viewState.renderCar(interactor.state.carData)
    }

    fun onFieldChanged() = interactor.clearFieldError()

    fun onMarkChanged(mark: String) {
        // The emitted list is dropped here; only an error is logged.
        interactor.getCarModels(mark)
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /** Сначала сохраняет введённое, затем переходит дальше, если поля заполнены верно */
    fun onNextButtonClick(mark: String, model: String, color: String, number: String, year: String) {
        // This check runs before saving with routeToNext at its default; the check after saveCar
        // completes passes routeToNext = true.
        interactor.checkCorrectCar(mark, model, color, number, year)
        interactor.saveCar()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ interactor.checkCorrectCar(mark, model, color, number, year, routeToNext = true) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    private fun render(state: CandidateCarState) {
        with(viewState) {
            renderVisibility(state.dataVisibility)
            renderLists(state.carColors, state.carMarks, state.carModels)
            renderFieldError(state.dataError)
            // StartRoute is skipped so the resting state never triggers navigation.
            if (state.router != Router.StartRoute) routeToNextStep(state.router)
        }
    }
}
