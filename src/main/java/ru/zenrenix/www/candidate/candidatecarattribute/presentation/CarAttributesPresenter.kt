/*
 * Drives the car-attributes screen. On the first attach it starts two streams: one loads the
 * attribute list through the interactor and draws it, and the other watches the interactor's state
 * and sends the view to the next step. Each edit from the list goes through updateAttribute, which
 * swaps one attribute in the interactor's state and redraws only for stepper and picker input. The
 * next button only starts the save; this presenter navigates only from the router check on the
 * state stream.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributeRouter
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributesInteractor
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributesState
import ru.zenrenix.www.candidate.utils.toAttributeItems
import ru.zenrenix.www.candidate.utils.withBooleanValue
import ru.zenrenix.www.candidate.utils.withNumberValue
import ru.zenrenix.www.candidate.utils.withPickedIndex
import ru.zenrenix.www.candidate.utils.withStringValue
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.BasePresenter

class CarAttributesPresenter @Inject constructor(
    interactor: CarAttributesInteractor
) : BasePresenter<CarAttributesState, CarAttributesView, CarAttributesInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Any router other than StartRoute is passed to the view, so any value the interactor puts
        // there causes navigation; routeToNextStep is OneExecution and is not replayed to a
        // re-attached view.
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                if (state.router != CarAttributeRouter.StartRoute) viewState.routeToNextStep(state.router)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
        // The list is drawn from interactor.state once loading completes, not from a value carried
        // by the stream.
        interactor.getAttributes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ renderAttributes() }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /** A view built again (back from the next step) gets the values typed since the last redraw */
    override fun attachView(view: CarAttributesView) {
        super.attachView(view)
        if (interactor.state.attributes.isNotEmpty()) renderAttributes()
    }

    fun onNumberChanged(id: Long, value: Double) = updateAttribute(id, render = false) { withNumberValue(value) }

    fun onNumberStep(id: Long, value: Double) = updateAttribute(id, render = true) { withNumberValue(value) }

    fun onStringChanged(id: Long, value: String) = updateAttribute(id, render = false) { withStringValue(value) }

    fun onBooleanChanged(id: Long, value: Boolean) = updateAttribute(id, render = false) { withBooleanValue(value) }

    fun onItemPicked(id: Long, index: Int) = updateAttribute(id, render = true) { withPickedIndex(index) }

    /**
     * Nothing happens here on success; the only navigation in this presenter is the router check
     * in onFirstViewAttach.
     */
    fun onNextButtonClick() {
        interactor.saveAttributes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /** Typed text is already on screen, so only buttons and pickers redraw the list */
    private fun updateAttribute(id: Long, render: Boolean, update: Attribute.() -> Attribute) {
        // An id that is not in the current state is ignored: nothing is updated and nothing is
        // redrawn.
        val attribute = interactor.state.attributes.firstOrNull { it.id == id } ?: return
        interactor.updateAttribute(attribute.update())
        if (render) renderAttributes()
    }

    private fun renderAttributes() {
        viewState.renderAttributes(interactor.state.attributes.toAttributeItems())
    }
}
