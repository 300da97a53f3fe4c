/*
 * Connects the car-attribute screen to its interactor. On first attach it sets the
 * showing-attributes preference and subscribes to both data streams, whose side effects fill the
 * state. View events are passed straight through.
 */
package ru.zenrenix.www.carattribute.presentation

import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.carattribute.domain.CarAttributesInteractor
import ru.zenrenix.www.carattribute.domain.CarAttributesState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CarAttributesPresenter @Inject constructor(
    interactor: CarAttributesInteractor
) : BasePresenter<CarAttributesState, CarAttributesView, CarAttributesInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.resetPreferences(true)
        interactor.getCarAttributes()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
        interactor.getActivePollObservable()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onEditAttribute(id: Int, value: String) = interactor.onEditAttribute(id, value)

    fun onEditDateAttribute(id: Int, value: LocalDateTime) = interactor.onEditDateAttribute(id, value)

    fun onSendClick() = interactor.onSendAttributes()

    override fun onDestroy() {
        // The preference is cleared before the base teardown, so it reads false once the screen is
        // gone.
        interactor.resetPreferences(false)
        super.onDestroy()
    }
}
