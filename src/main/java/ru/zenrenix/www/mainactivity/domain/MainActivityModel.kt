/*
 * MainActivityModel keeps one MainActivityState in step with many repository streams and forwards
 * user commands to the repositories. Most observe methods follow one pattern: they move a
 * repository Observable onto the main scheduler, copy the current state with one field changed
 * through updateState, and return a Completable that drops the values, so callers subscribe only
 * for the side effects. Several handlers read the current state before writing it, so their
 * outcome depends on what other streams have already delivered. For example, the shift list needs
 * shift info first, and auction orders depend on the trading confirmation. The command methods and
 * pass-through streams forward to repositories without touching state, except sendStartShift and
 * clearAutoStartShift.
 */
package ru.zenrenix.www.mainactivity.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import java.util.concurrent.TimeUnit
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
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.core.presentation.notification.Notification

/**
 * The initial state reads repository.useAutoStartShift() once, when the model is built, so later
 * changes to that setting are not reflected in autoStartShiftInfo.
 */
class MainActivityModel @Inject constructor(
    schedulers: RxSchedulers,
    private val authorizationRepository: AuthorizationRepository,
    private val driverBlockRepository: DriverBlockRepository,
    private val photoInspectionRepository: PhotoInspectionRepository,
    private val repository: MainActivityRepository,
    private val connectionRepository: ConnectionRepository,
    private val shiftRepository: ShiftRepository,
    private val crewGroupRepository: CrewGroupRepository,
    private val waybillRepository: WaybillRepository
) : BaseModel<MainActivityState>(
    initialState = MainActivityState(autoStartShiftInfo = MainActivityAutoStartShift(repository.useAutoStartShift())),
    schedulers = schedulers
), MainActivityInteractor {

    /**
     * Passed through without observeOn, so subscribers receive notifications on whatever thread
     * the repository emits on.
     */
    override fun observeNotification(): Observable<Notification> = repository.observeNotification()

    override fun observeIsNetworkConnected(): Completable {
        // The start shift result is reset only on the change from connected to disconnected, not
        // on every false value. The check reads the old state before updateState stores the new
        // value, so the order of these two steps matters.
        return connectionRepository.observeIsNetworkConnected()
            .observeOn(schedulers.main())
            .doOnNext { isNetworkConnected ->
                if (!isNetworkConnected && state.isNetworkConnected) {
                    repository.resetStartShiftResult()
                }
                updateState(
                    state.copy(
                        isNetworkConnected = isNetworkConnected
                    )
                )
            }.ignoreElements()
    }

    /**
     * Each emission replaces the location flag, with no edge detection like the network handler
     * has.
     */
    override fun observeHasLocationCoordinates(): Completable {
        return connectionRepository.observeIsLocationAvailable()
            .observeOn(schedulers.main())
            .doOnNext { hasLocationCoordinates ->
                updateState(
                    state.copy(
                        hasLocationCoordinates = hasLocationCoordinates
                    )
                )
            }.ignoreElements()
    }

    /**
     * Values are wrapped with Optional.of, so once block info arrives this stream never sets the
     * field back to empty. The same holds for the authorization, shift, photo inspection and crew
     * group streams below.
     */
    override fun observeBlockInfo(): Completable {
        return driverBlockRepository.observeDriverBlockInfo()
            .observeOn(schedulers.main())
            .doOnNext { blockInfo ->
                updateState(
                    state.copy(
                        blockInfo = Optional.of(blockInfo)
                    )
                )
            }.ignoreElements()
    }

    override fun observeAuthorizationInfo(): Completable {
        return authorizationRepository.observeAuthorizationInfo()
            .observeOn(schedulers.main())
            .doOnNext { authorizationInfo ->
                updateState(
                    state.copy(
                        authorizationInfo = Optional.of(authorizationInfo)
                    )
                )
            }.ignoreElements()
    }

    override fun observeShiftInfo(): Completable {
        return shiftRepository.observeShiftInfo()
            .observeOn(schedulers.main())
            .doOnNext { shiftInfo ->
                updateState(
                    state.copy(
                        shiftInfo = Optional.of(shiftInfo)
                    )
                )
            }.ignoreElements()
    }

    override fun observeShowShiftList(): Completable {
        return repository.observeShowShiftList()
            .observeOn(schedulers.main())
            .doOnNext {
                // A showShiftList value that arrives before any shift info is dropped, not
                // deferred, so the list stays in its previous state until a later emission.
                if (state.shiftInfo.isPresent) {
                    updateState(
                        state.copy(
                            showShiftList = it
                        )
                    )
                }
            }.ignoreElements()
    }

    override fun observeStartShiftResult(): Completable {
        return repository.observeStartShiftResult()
            .observeOn(schedulers.main())
            .doOnNext { startShiftResult ->
                updateState(
                    state.copy(
                        startShiftResult = startShiftResult
                    )
                )
                // Once shown, the result is reset, so the same result coming again is shown again.
                if (startShiftResult.isPresent) repository.resetStartShiftResult()
            }.ignoreElements()
    }

    override fun observePhotoInspectionInfo(): Completable {
        return photoInspectionRepository.observePhotoInspectionInfo()
            .observeOn(schedulers.main())
            .doOnNext { photoInspectionInfo ->
                updateState(
                    state.copy(
                        photoInspectionInfo = Optional.of(photoInspectionInfo)
                    )
                )
            }.ignoreElements()
    }

    /**
     * The current order is stored as given, including an empty Optional.
     */
    override fun observeCurrentOrder(): Completable {
        return repository.observeCurrentOrder()
            .ioToMain()
            .observeOn(schedulers.main())
            .doOnNext {
                updateState(
                    state.copy(
                        currentOrder = it
                    )
                )
                // When the order disappears, the combine-parts terminated flag is cleared so the
                // next order starts with isTerminated false.
                if (it.isPresent.not()) {
                    updateState(
                        state.copy(
                            combineOrderParts = state.combineOrderParts.copy(isTerminated = false)
                        )
                    )
                }
            }.ignoreElements()
    }

    /**
     * An empty Optional leaves the terminated flag as it was, and only a present value overwrites
     * it.
     */
    override fun observeCombineOrderPartsTerminated(): Completable {
        return repository.observeCombineOrderPartsTerminated()
            .ioToMain()
            .doOnNext { optionalIsTerminated ->
                if (optionalIsTerminated.isPresent) {
                    updateState(
                        state.copy(
                            combineOrderParts = state.combineOrderParts.copy(
                                isTerminated = optionalIsTerminated.get()
                            )
                        )
                    )
                }
            }.ignoreElements()
    }

    override fun observeMyQueueOrders(): Completable {
        return repository.observeMyQueueOrders()
            .observeOn(schedulers.main())
            .doOnNext { queueOrders ->
                updateState(
                    state.copy(
                        myQueueOrders = queueOrders
                    )
                )
            }.ignoreElements()
    }

    /**
     * state.launchApp is read once, when this method is called. The stream built here keeps or
     * lacks the 500 ms debounce for its whole life, even after launchApp is later set false. With
     * the debounce, an emission is dropped if another one follows within 500 ms, so only the last
     * of a quick burst gets through.
     */
    override fun observeAuctionOrder(): Completable {
        return run {
            if (state.launchApp) {
                repository.observeAuctionOrder().debounce(500L, TimeUnit.MILLISECONDS)
            } else {
                repository.observeAuctionOrder()
            }
        }

            .observeOn(schedulers.main())
            .doOnNext { newOrder ->
                if (newOrder.isPresent) {
                    // An accepted order is taken only if none is shown yet and no trading was confirmed
                    if (!state.auctionOrder.isPresent && newOrder.get().orderAccepted && !state.wasAuctionTrading ||
                        !newOrder.get().orderAccepted
                    ) {
                        // A non-accepted order always replaces the current one. An accepted order
                        // is taken only when none is held and wasAuctionTrading is false. Example:
                        // with an order already held, a new accepted order is ignored, while a new
                        // non-accepted one replaces it. Taking an order also clears launchApp.
                        updateState(
                            state.copy(
                                auctionOrder = newOrder,
                                launchApp = false
                            )
                        )
                    }
                } else {
                    // An empty value clears the auction order unconditionally but leaves launchApp
                    // unchanged.
                    updateState(
                        state.copy(
                            auctionOrder = newOrder
                        )
                    )
                }
            }.ignoreElements()
    }

    override fun observeAuctionOrderSendConfirm(): Completable {
        return repository.observeAuctionOrderSendConfirm()
            .observeOn(schedulers.main())
            .doOnNext {
                // Only a true value is stored, and only while the flag is false. Nothing in this
                // class sets wasAuctionTrading back to false, so once true it keeps blocking
                // accepted auction orders in observeAuctionOrder.
                if (!state.wasAuctionTrading) {
                    if (it) updateState(
                        state.copy(
                            wasAuctionTrading = it
                        )
                    )
                }
            }
            .ignoreElements()
    }

    override fun observeOrderSettings(): Completable {
        return repository.observeOrderSettings()
            .ioToMain()
            .doOnNext {
                updateState(
                    state.copy(
                        orderSettings = it
                    )
                )
            }.ignoreElements()
    }

    /**
     * Every emission, whatever its value, marks that the shift must be finished and immediately
     * asks the repository to finish it.
     */
    override fun observeConnectSettingsChanged(): Completable {
        return repository.observeConnectSettingsChanged()
            .observeOn(schedulers.main())
            .doOnNext {
                updateState(
                    state.copy(
                        isNeedFinishShift = true
                    )
                )
                repository.sendFinishShift()
            }.ignoreElements()
    }

    override fun observeAvailableCarsInfo(): Completable {
        return repository.observeAvailableCarsInfo()
            .observeOn(schedulers.main())
            .doOnNext { availableCarsInfo ->
                updateState(
                    state.copy(
                        availableCarsInfo = availableCarsInfo
                    )
                )
            }.ignoreElements()
    }

    override fun observeCarAttributes(): Completable {
        return repository.observeCarAttributes()
            .observeOn(schedulers.main())
            .doOnNext { carAttributesInfo ->
                updateState(
                    state.copy(
                        carAttributesInfo = carAttributesInfo
                    )
                )
            }.ignoreElements()
    }

    override fun observePollInfo(): Completable {
        return repository.observePollInfo()
            .observeOn(schedulers.main())
            .doOnNext { pollInfo ->
                updateState(
                    state.copy(
                        pollInfo = pollInfo
                    )
                )
                // The poll is first stored as received. If it asks for a poll, it is then stored
                // again with isNeedPoll false, so only the first update carries the request and
                // later state reads do not repeat it.
                if (pollInfo.isPresent && pollInfo.get().isNeedPoll) {
                    updateState(
                        state.copy(
                            pollInfo = Optional.of(
                                pollInfo.get().copy(
                                    isNeedPoll = false
                                )
                            )
                        )
                    )
                }
            }.ignoreElements()
    }

    override fun observeTaximeterInfo(): Completable {
        return repository.observeTaximeterInfo()
            .observeOn(schedulers.main())
            .doOnNext { taximeterInfo ->
                updateState(
                    state.copy(
                        taximeterInfo = taximeterInfo
                    )
                )
            }.ignoreElements()
    }

    override fun observeUseAvailableCar(): Completable {
        return repository.observeUseAvailableCar()
            .observeOn(schedulers.main())
            .doOnNext { useAvailableCar ->
                updateState(
                    state.copy(
                        autoStartShiftInfo = state.autoStartShiftInfo.copy(
                            useAvailableCar = useAvailableCar
                        )
                    )
                )
            }
            .ignoreElements()
    }

    /**
     * Acts only when a deep link value is present and authorization before start is off. Otherwise
     * the emission is ignored.
     */
    override fun observeIsDeepLinkMode(): Completable {
        return repository.observeIsDeepLinkMode()
            .observeOn(schedulers.main())
            .doOnNext { isDeepLinkMode ->
                if (isDeepLinkMode.isPresent && !repository.useAuthBeforeStart()) {
                    // Set and immediately reset the flag so it acts as a one-shot event
                    updateState(state.copy(isNeedFinishShift = true))
                    updateState(
                        state.copy(
                            isNeedFinishShift = false
                        )
                    )
                }
            }.ignoreElements()
    }

    /**
     * The request is sent each time something subscribes, so every subscriber triggers its own
     * fetch and then receives the repository's waybill emissions.
     */
    override fun observeWayBillsForStartShift(): Observable<List<Waybill>> {
        return waybillRepository.observeWaybillsForStartShift()
            .doOnSubscribe {
                waybillRepository.sendGetWaybillsForStartShift()
            }
    }

    /**
     * Only the enabled flag is cleared. wasSentAutoStartShift and useAvailableCar keep their
     * values.
     */
    override fun clearAutoStartShift() {
        updateState(
            state.copy(
                autoStartShiftInfo = state.autoStartShiftInfo.copy(
                    isAutoStartShiftEnabled = false
                )
            )
        )
    }

    override fun observeOnExitAccount(): Observable<Boolean> = repository.observeOnExitAccount()

    /**
     * Both exit and restart reset the driver GUID. Exit then stops the network, while restart
     * resets authorization instead.
     */
    override fun onExitAccount() {
        repository.resetTMDriverGuid()
        repository.stopNetwork()
    }

    override fun onRestartApplication() {
        repository.resetTMDriverGuid()
        repository.resetAuth()
    }

    /**
     * The sent flag is set before the request goes out, and nothing in this class clears it, so
     * only the first call starts a shift and later calls do nothing. With a waybill, its id and
     * carId are sent, and with null the plain start request is used.
     */
    override fun sendStartShift(waybill: Waybill?) {
        if (!state.autoStartShiftInfo.wasSentAutoStartShift) {
            updateState(
                state.copy(
                    autoStartShiftInfo = state.autoStartShiftInfo.copy(wasSentAutoStartShift = true)
                )
            )
            waybill?.let {
                repository.startShiftWithWaybill(waybill.id, waybill.carId)
            } ?: repository.sendStartShift()
        }
    }

    /**
     * The map is forwarded unchanged, and the state is not touched.
     */
    override fun requestOrders(parkOrders: Map<Int, Set<Int>>) =
        repository.requestOrders(parkOrders)

    override fun observeNewParkingOrders() = repository.observeNewParkingOrders()

    /**
     * Follows the same pattern as the other streams: each settings value replaces the previous one
     * on the main scheduler.
     */
    override fun observeCrewGroupSettings(): Completable = crewGroupRepository
        .observeCrewGroupSettings()
        .observeOn(schedulers.main())
        .doOnNext {
            updateState(
                state.copy(crewGroupSettings = Optional.of(it))
            )
        }
        .ignoreElements()
}
