/*
 * Links the release screen to the interactor. On first attach it subscribes to the state and
 * pushes every view field from each new state. User events go straight to the interactor or open
 * pickers seeded with the current choice. Calculating and sending subscribe to the interactor's
 * Completables, turn failures into messages or a log entry, and are disposed with the presenter.
 */
package ru.zenrenix.www.driverrelease.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.driverrelease.data.NoMyLocationException
import ru.zenrenix.www.driverrelease.domain.DriverReleaseInteractor
import ru.zenrenix.www.driverrelease.domain.DriverReleaseState

class DriverReleasePresenter @Inject constructor(
    interactor: DriverReleaseInteractor
) : BasePresenter<DriverReleaseState, DriverReleaseView, DriverReleaseInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Subscribed once per presenter, not on every view attach.
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    private fun render(state: DriverReleaseState) {
        viewState.renderAddressReleaseDescription(state.address)
        viewState.renderParkingReleaseDescription(state.parkingName)
        viewState.renderParkingReleaseVisibility(state.isParkingReleaseAvailable)
        viewState.renderReleaseTime(state.releaseTime)
        viewState.renderCalculateReleaseTimeVisibility(state.hasAddress)
        // Disabled during a calculation, so a second tap cannot start another request.
        viewState.renderCalculateReleaseTimeEnabled(state.hasAddress && !state.isReleaseTimeCalculating)
        viewState.renderReleaseTimeProgress(state.isReleaseTimeCalculating)
        viewState.renderDoneEnabled(state.isDoneEnabled)
    }

    fun onReleaseTimeChanged(releaseTime: Long) = interactor.onReleaseTimeChanged(releaseTime)

    fun onAddressReleaseResult(address: String, latitude: Double, longitude: Double) =
        interactor.setAddressRelease(address, latitude, longitude)

    fun onParkingReleaseResult(parkingId: Long, parkingName: String) = interactor.setParkingRelease(parkingId, parkingName)

    fun onAddressReleaseClick() {
        val state = interactor.state
        // With no address yet, the picker gets null instead of a point at 0.0, 0.0.
        viewState.showMapPointPicker(state.address?.let { MapPointParcelable(it, state.latitude, state.longitude) })
    }

    fun onParkingReleaseClick() = viewState.showParkingPicker(interactor.state.parkingId)

    fun onCalculateReleaseTimeClick() {
        // NoMyLocationException gets its own message; every other error shows the generic failure.
        interactor.calculateReleaseTime()
            .subscribe({}, { error ->
                if (error is NoMyLocationException) viewState.showMessageNoMyLocation()
                else viewState.showMessageCalculateReleaseTimeFailed()
            })
            .disposeOnDestroy()
    }

    fun onDoneClick() {
        // The screen closes only after the send completes; a failure is only logged and the screen
        // stays open.
        interactor.sendDriverRelease()
            .subscribe({ viewState.close() }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
