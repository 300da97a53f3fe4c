/*
 * Drives the one-button screen. On first attach it starts every interactor observer and renders
 * each distinct mode. On a button click it performs the action the current mode calls for. A shift
 * starts either directly or through a waybill. When several waybills fit, the list is kept until
 * the driver's choice returns through onWaybillForStartShiftResult. Every subscription is handed
 * to disposeOnDestroy.
 */
package ru.zenrenix.www.core.presentation.onebutton.presentation

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.core.domain.usecase.authorization.AuthorizationErrorType
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonInteractor
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonState

class OneButtonPresenter @Inject constructor(
    interactor: OneButtonInteractor
) : BasePresenter<OneButtonState, OneButtonView, OneButtonInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // These Completables only keep the interactor state up to date, so success needs no
        // handler. An error in any one of them is logged, and it ends the whole merged
        // subscription.
        Completable.mergeArray(
            interactor.observeIsNetworkConnected(),
            interactor.observeHasLocationCoordinates(),
            interactor.observeShiftInfo(),
            interactor.observeDriverBlockInfo(),
            interactor.observeAuthorizationInfo(),
            interactor.observePhotoInspectionInfo(),
            interactor.observeCrewGroupSettings(),
            interactor.observeCurrentMode()
        ).subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()

        // distinctUntilChanged drops repeated equal modes. A BlockedByTime whose seconds change
        // still re-renders on every tick, while other modes render once per change.
        interactor.observeState()
            .map { it.currentMode }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mode ->
                viewState.render(mode)
                // Nothing blocks the work any more: the home list takes the screen's place.
                if (mode == OneButtonMode.EverythingOk) viewState.finish()
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /**
     * This list is filled only when several waybills are offered. The driver's later choice is
     * looked up here by id.
     */
    private var waybillsForStartShift = emptyList<Waybill>()

    /** The driver chose the waybill of the shift from the list. */
    fun onWaybillForStartShiftResult(waybillId: Int) {
        // An id that is not in the list is ignored, as is one that arrives before any list was
        // stored.
        waybillsForStartShift.firstOrNull { it.id == waybillId }?.let { interactor.startShiftWithWaybill(it) }
    }

    fun onButtonClick() {
        // The mode is read from the current interactor state, not from the last rendered value.
        when (val mode = interactor.state.currentMode) {
            is OneButtonMode.NoShift -> if (mode.canStartShift) startShift()
            OneButtonMode.NeedPhotoInspection -> viewState.showPhotoInspection()
            OneButtonMode.BlockedByBalance -> viewState.showBalance()
            OneButtonMode.BlockedByLocation -> viewState.showLocationSettings()
            is OneButtonMode.NoAuthorization ->
                if (mode.errorType == AuthorizationErrorType.VersionNotSupport) viewState.navigateToMarket()
            OneButtonMode.EverythingOk -> viewState.finish()
            else -> Unit
        }
    }

    /**
     * A crew group that starts shifts by waybill needs an open one: with none the driver is told
     * so, with one the shift starts on it, with several the driver picks one from the list.
     */
    private fun startShift() {
        // With no crew group settings, the Optional is empty, so the shift starts without a
        // waybill.
        val useWaybill = interactor.state.crewGroupSettings.map { it.useWayBillForStartShift }.orElse(false)
        if (!useWaybill) {
            interactor.startShift()
            return
        }
        // firstOrError takes only the current list, so later updates do not start another shift. A
        // stream that completes empty ends in an error, which is logged.
        interactor.observeWayBillsForStartShift()
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ waybills ->
                when (waybills.size) {
                    0 -> viewState.showMessageWaybillNotOpened()
                    1 -> interactor.startShiftWithWaybill(waybills.first())
                    else -> {
                        waybillsForStartShift = waybills
                        viewState.showWaybillsForStartShift()
                    }
                }
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }
}
