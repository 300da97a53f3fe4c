/*
 * Keeps one OneButtonState up to date from several repository streams and works out the button's
 * current mode from that state. Each observe method returns a Completable that does nothing until
 * subscribed; once subscribed, it switches to the main scheduler and copies each emitted value
 * into state. observeCurrentMode reads the state stream itself, reduces it to six inputs and
 * writes the mapper's output back as currentMode. Starting a shift is passed straight to
 * OneButtonRepository.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.repository.AuthorizationRepository
import ru.zenrenix.www.core.data.repository.ConnectionRepository
import ru.zenrenix.www.core.data.repository.CrewGroupRepository
import ru.zenrenix.www.core.data.repository.DriverBlockRepository
import ru.zenrenix.www.core.data.repository.PhotoInspectionRepository
import ru.zenrenix.www.core.data.repository.ShiftRepository
import ru.zenrenix.www.core.data.repository.WaybillRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.Six
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill

/**
 * Every state write goes through updateState on the main scheduler, so the copy-then-update steps
 * in the observers below do not interleave.
 */
class OneButtonModel @Inject constructor(
    schedulers: RxSchedulers,
    private val authorizationRepository: AuthorizationRepository,
    private val driverBlockRepository: DriverBlockRepository,
    private val photoInspectionRepository: PhotoInspectionRepository,
    private val repository: OneButtonRepository,
    private val connectionRepository: ConnectionRepository,
    private val shiftRepository: ShiftRepository,
    private val waybillRepository: WaybillRepository,
    private val crewGroupRepository: CrewGroupRepository
) : BaseModel<OneButtonState>(OneButtonState(), schedulers), OneButtonInteractor {

    override fun observeIsNetworkConnected(): Completable {
        return connectionRepository.observeIsNetworkConnected()
            .observeOn(schedulers.main())
            .doOnNext { isNetworkConnected -> updateState(state.copy(isNetworkConnected = isNetworkConnected)) }
            .ignoreElements()
    }

    override fun observeHasLocationCoordinates(): Completable {
        return connectionRepository.observeIsLocationAvailable()
            .observeOn(schedulers.main())
            .doOnNext { hasLocationCoordinates ->
                if (!hasLocationCoordinates) repository.resetStartShift()
                updateState(state.copy(hasLocationCoordinates = hasLocationCoordinates))
            }
            .ignoreElements()
    }

    override fun observeShiftInfo(): Completable {
        return shiftRepository.observeShiftInfo()
            .observeOn(schedulers.main())
            .doOnNext { shiftInfo -> updateState(state.copy(shiftInfo = Optional.of(shiftInfo))) }
            .ignoreElements()
    }

    /**
     * Each emission replaces the previous block info wholesale; Optional.of means the stream must
     * not emit null.
     */
    override fun observeDriverBlockInfo(): Completable {
        return driverBlockRepository.observeDriverBlockInfo()
            .observeOn(schedulers.main())
            .doOnNext { driverBlockInfo -> updateState(state.copy(driverBlockInfo = Optional.of(driverBlockInfo))) }
            .ignoreElements()
    }

    override fun observeAuthorizationInfo(): Completable {
        return authorizationRepository.observeAuthorizationInfo()
            .observeOn(schedulers.main())
            .doOnNext { authorizationInfo -> updateState(state.copy(authorizationInfo = Optional.of(authorizationInfo))) }
            .ignoreElements()
    }

    override fun observePhotoInspectionInfo(): Completable {
        return photoInspectionRepository.observePhotoInspectionInfo()
            .observeOn(schedulers.main())
            .doOnNext { photoInspectionInfo ->
                updateState(
                    state.copy(
                        photoInspectionInfo = Optional.of(
                            photoInspectionInfo
                        )
                    )
                )
            }
            .ignoreElements()
    }

    /**
     * Crew group settings are kept in state but are not among the six inputs of
     * observeCurrentMode, so a change here does not recompute the mode.
     */
    override fun observeCrewGroupSettings(): Completable {
        return crewGroupRepository.observeCrewGroupSettings()
            .observeOn(schedulers.main())
            .doOnNext { crewGroupSettings ->
                updateState(
                    state.copy(
                        crewGroupSettings = Optional.of(
                            crewGroupSettings
                        )
                    )
                )
            }
            .ignoreElements()
    }

    /**
     * Unlike the other observers, this one applies no observeOn, so values arrive on whatever
     * scheduler the repository emits on.
     */
    override fun observeWayBillsForStartShift(): Observable<List<Waybill>> {
        return waybillRepository.observeWaybillsForStartShift()
            .doOnSubscribe {
                // The request is sent on every subscription, so each new subscriber triggers its
                // own fetch, and the results come back through the stream returned above.
                waybillRepository.sendGetWaybillsForStartShift()
            }
    }

    override fun observeCurrentMode(): Completable {
        return observeState()
            .map {
                // currentMode is left out of this tuple on purpose: writing currentMode emits a
                // new state, and distinctUntilChanged then drops it because these six values are
                // unchanged, which prevents an update loop.
                Six(
                    it.shiftInfo,
                    it.driverBlockInfo,
                    it.authorizationInfo,
                    it.photoInspectionInfo,
                    it.isNetworkConnected,
                    it.hasLocationCoordinates
                )
            }
            .distinctUntilChanged()
            .switchMap { info ->
                OneButtonModeMapper(info)
            }
            .observeOn(schedulers.main())
            .doOnNext { updateState(state.copy(currentMode = it)) }
            .ignoreElements()
    }

    override fun startShift() {
        repository.startShift()
    }

    /**
     * Only the waybill's id and carId are passed on.
     */
    override fun startShiftWithWaybill(waybill: Waybill): Unit =
        repository.startShiftWithWaybill(waybill.id, waybill.carId)
}
