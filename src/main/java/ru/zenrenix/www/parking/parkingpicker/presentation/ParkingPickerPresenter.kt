/*
 * Starts the parking load on first attach and turns a tapped id into the picker's result.
 */
package ru.zenrenix.www.parking.parkingpicker.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.parking.parkingpicker.domain.ParkingPickerInteractor
import ru.zenrenix.www.parking.parkingpicker.domain.ParkingPickerState

class ParkingPickerPresenter @Inject constructor(
    interactor: ParkingPickerInteractor
) : BasePresenter<ParkingPickerState, ParkingPickerView, ParkingPickerInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Tied to the presenter's lifetime, so a view recreated on rotation does not start a
        // second load.
        interactor.observeParkings().disposeOnDestroy()
    }

    fun onParkingClick(parkingId: Long) {
        // An id missing from the current list, e.g. after the list was replaced, is ignored and
        // the picker stays open.
        interactor.state.parkings.firstOrNull { it.id == parkingId }?.let {
            viewState.finishWithResult(it.id, it.name)
        }
    }
}
