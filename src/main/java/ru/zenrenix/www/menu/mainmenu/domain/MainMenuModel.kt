/*
 * Backs the main menu by folding streams from the menu, crew-group and waybill repositories into
 * one MenuState held by BaseModel, and by passing the driver's actions on to the repository. Most
 * observe methods return a repository stream and, through doOnNext, copy each value into the
 * state, so a state field changes only while its stream is subscribed; the Completable variants
 * drop the values and exist for that side effect alone. Several menu flags are written both to
 * menuSettings and to menuRemoteSettings. buildMoreMenuList and onCall read the state as it stands
 * when called, so they see only what the subscribed streams have delivered so far. Waybill loading
 * runs through sendGetWaybill, which signals waybillRequests, and observeWaybillError, which must
 * already be subscribed to see that signal.
 */
package ru.zenrenix.www.menu.mainmenu.domain

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.repository.CrewGroupRepository
import ru.zenrenix.www.core.data.repository.WaybillRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.menu.mainmenu.data.MainMenuRepository
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.DistribFilterItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.MenuViewItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.OrderFilterItem

/**
 * Seconds observeWaybillError waits after each request for a present waybill uri before it emits
 * the error pair.
 */
private const val WAYBILL_LOAD_TIMEOUT_SECONDS = 15L

/**
 * carId and isCarIdEnabled are read from the repository once, at construction; the five flags set
 * true here are not changed by any method below, and every other menu flag keeps the
 * MenuItemSettings default until its stream emits.
 */
class MainMenuModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: MainMenuRepository,
    private val crewGroupRepository: CrewGroupRepository,
    private val waybillRepository: WaybillRepository
) : BaseModel<MenuState>(
    MenuState(
        carId = repository.carId,
        isCarIdVisible = repository.isCarIdEnabled,
        menuSettings = MenuItemSettings(
            useSettings = true,
            useInstruction = true,
            useFeedBack = true,
            useNavigator = true,
            useExit = true
        )
    ),
    schedulers
), MainMenuInteractor {

    /**
     * One signal per sendGetWaybill call; a PublishSubject does not replay, so a signal sent while
     * observeWaybillError has no subscriber starts no wait.
     */
    private val waybillRequests = PublishSubject.create<Unit>()

    /**
     * Used for flags kept only in menuSettings, unlike those mirrored into menuRemoteSettings.
     */
    private fun updateMenuSettings(update: MenuItemSettings.() -> MenuItemSettings) {
        // Runs the lambda with the current menuSettings as receiver and stores its result.
        updateState { copy(menuSettings = menuSettings.update()) }
    }

    /**
     * Returns what observeDispatcherPhone last stored, so it lags until that stream has emitted.
     */
    override fun getDispatcherPhone(): String = state.dispatcherPhone

    override fun getFinishShiftName(): String = repository.finishShiftName

    override fun getOrderFilterOffName(): String = repository.orderFilterOffName

    /**
     * Shape shared by most observe methods: the value goes downstream unchanged and is also copied
     * into the state.
     */
    override fun observeUseCarPhoto(): Observable<Boolean> =
        repository.observeUseCarPhoto()
            .doOnNext { updateState { copy(useCarPhoto = it) } }

    /**
     * distinctUntilChanged keeps repeated equal values from re-emitting or rewriting
     * useChangingCarPhoto; the same source also feeds observeUseDriverPhoto and
     * observeUsePhotoInspection.
     */
    override fun observeChangingCarPhoto(): Observable<Boolean> =
        repository.observeUsePhotoInspection()
            .distinctUntilChanged()
            .doOnNext { updateState { copy(useChangingCarPhoto = it) } }

    /**
     * isSendingPhoto is one input of observeCanSendCarPhoto.
     */
    override fun observeIsSendingCarPhoto(): Observable<Boolean> =
        repository.observeIsSendingCarPhoto()
            .doOnNext { updateState { copy(verifiedState = verifiedState.copy(isSendingPhoto = it)) } }

    override fun observeIsVerifiedCarPhoto(): Observable<Boolean> =
        repository.observeIsVerifiedCarPhoto()
            .doOnNext { updateState { copy(verifiedState = verifiedState.copy(isVerifiedCarPhoto = it)) } }

    /**
     * Built from the state rather than the repository: true only while a photo is ready and not
     * being sent, e.g. onResultCarPhoto sets ready with sending false, giving true, and
     * setPhotoSending clears ready, giving false. Storing canSendCarPhoto does not change the
     * mapped boolean, so distinctUntilChanged drops any re-emission it causes.
     */
    override fun observeCanSendCarPhoto(): Observable<Boolean> =
        observeState()
            .map { it.verifiedState.readyToSendPhoto && !it.verifiedState.isSendingPhoto }
            .distinctUntilChanged()
            .doOnNext { updateState { copy(canSendCarPhoto = it) } }

    /**
     * carPhoto is also set directly by onResultCarPhoto once the repository accepts a new photo.
     */
    override fun observeCarPhoto(): Observable<Optional<Uri>> =
        repository.observeCarPhoto()
            .doOnNext { updateState { copy(carPhoto = it) } }

    /**
     * Passed through unchanged; nothing from it enters the state.
     */
    override fun observeWayBillsForStartShift(): Observable<List<Waybill>> =
        waybillRepository.observeWaybillsForStartShift()

    /**
     * After each request: the waybill's id and true when no file came within the timeout.
     */
    override fun observeWaybillError(): Observable<Pair<Int, Boolean>> =
        waybillRequests.switchMap {
            // switchMap drops the previous wait, so only the latest request is timed; take(1)
            // treats the first present uri as success, and if none comes within 15 seconds on the
            // io scheduler the fallback emits the id with true. The id is read from the state when
            // the pair is built, so it is the one observeUseWayBill stored last. Either outcome
            // hides the progress sendGetWaybill turned on.
            repository.observeWaybillUri()
                .filter { it.isPresent }
                .take(1)
                .map { Pair(state.waybillInfo.waybillId, false) }
                .timeout(WAYBILL_LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS, schedulers.io(),
                    Observable.fromCallable { Pair(state.waybillInfo.waybillId, true) })
        }.doOnNext { (_, isError) ->
            updateState { copy(waybillInfo = waybillInfo.copy(isWaybillError = isError, isProgressVisible = false)) }
        }

    /**
     * Visibility needs both the uri and useWaybill, e.g. useWaybill true with an empty uri shows
     * load and hides open; observeUseWayBill computes the same pair from its side, so whichever
     * emits last decides using the other's last stored value.
     */
    override fun observeWaybillUri(): Observable<Optional<Uri>> =
        repository.observeWaybillUri()
            .doOnNext { uri ->
                updateState {
                    // The uri is kept nullable so observeUseWayBill can test it against null.
                    copy(waybillInfo = waybillInfo.copy(
                        uri = uri.orElse(null),
                        isOpenButtonVisible = waybillInfo.useWaybill && uri.isPresent,
                        isLoadButtonVisible = waybillInfo.useWaybill && !uri.isPresent
                    ))
                }
            }

    override fun observeUseStartShift(): Observable<Boolean> =
        repository.observeIsCanStartShift()
            .doOnNext { updateState { copy(useStartShift = it) } }

    /**
     * The waybill id counts only when the crew group may view waybills; e.g. id 42 with canView
     * false emits 0, which turns useWaybill off and hides both buttons. combineLatest emits
     * nothing until both sources have emitted once.
     */
    override fun observeUseWayBill(): Observable<Int> =
        Observable.combineLatest(
            repository.observeWaybillId(),
            crewGroupRepository.observeCrewGroupSettings().map { it.canViewWayBill },
            BiFunction<Int, Boolean, Int> { waybillId, canView -> if (canView) waybillId else 0 }
        ).doOnNext { waybillId ->
            updateState {
                // Mirrors the visibility rule of observeWaybillUri, here driven by the id: a
                // positive id shows open when a uri is stored and load when none is.
                copy(waybillInfo = waybillInfo.copy(
                    useWaybill = waybillId > 0,
                    waybillId = waybillId,
                    isOpenButtonVisible = waybillId > 0 && waybillInfo.uri != null,
                    isLoadButtonVisible = waybillId > 0 && waybillInfo.uri == null
                ))
            }
        }

    /**
     * Goes through observeCurrentShift, so subscribing also stores currentShift and isOnShift.
     */
    override fun observeIsOnShift(): Observable<Boolean> =
        observeCurrentShift().map { it.isOnShift }.distinctUntilChanged()

    /**
     * A shift is finished only while on it and with no order in hand.
     */
    override fun observeUseFinishShift(): Observable<Boolean> =
        Observable.combineLatest(
            repository.observeCurrentShift().map { it.isOnShift },
            repository.observeCurrentOrder().map { it.isPresent },
            BiFunction<Boolean, Boolean, Boolean> { isOnShift, isOnOrder -> isOnShift && !isOnOrder }
        ).distinctUntilChanged()
            .doOnNext { updateState { copy(useFinishShift = it) } }

    /**
     * Keeps only states with canSet; subscribing also stores the unfiltered list through
     * observeAllCrewStateList.
     */
    override fun observeCrewStateList(): Observable<List<CrewState>> =
        observeAllCrewStateList().map { list -> list.filter { it.canSet } }

    /**
     * Emits no items; subscribing keeps crewGroupSettings and the menu's useWayBill flag current.
     */
    override fun observeCrewGroupSettings(): Completable =
        crewGroupRepository.observeCrewGroupSettings()
            .doOnNext { settings ->
                updateState {
                    copy(
                        crewGroupSettings = Optional.of(settings),
                        menuSettings = menuSettings.copy(useWayBill = settings.canViewWayBill)
                    )
                }
            }
            .ignoreElements()

    override fun observeAllCrewStateList(): Observable<List<CrewState>> =
        repository.observeCrewStates()
            .doOnNext { updateState { copy(allCrewStateList = it) } }

    /**
     * Joins the current id with the list: when the id is absent from it, as with 0, the name is
     * empty and systemState falls back to CurrentCrewState's default. The full record goes to the
     * state and only the id goes downstream.
     */
    override fun observeCurrentCrewState(): Observable<Int> =
        Observable.combineLatest(
            repository.observeCurrentCrewStateId(),
            repository.observeCrewStates(),
            BiFunction<Int, List<CrewState>, CurrentCrewState> { id, list ->
                val crewState = list.find { it.id == id }
                // The id is kept as received even when the list has no matching entry.
                CurrentCrewState(
                    id = id,
                    name = crewState?.name.orEmpty(),
                    systemState = crewState?.systemState ?: CurrentCrewState().systemState
                )
            }
        ).doOnNext { updateState { copy(currentCrewState = it) } }
            .map { it.id }

    /**
     * Written to both settings objects, so menuRemoteSettings holds the server's value.
     */
    override fun observeUseShift(): Observable<Boolean> =
        repository.observeUseShift()
            .doOnNext { use ->
                updateState { copy(menuSettings = menuSettings.copy(useShift = use), menuRemoteSettings = menuRemoteSettings.copy(useShift = use)) }
            }

    /**
     * Follows the visibility written by observeWaybillUri and observeUseWayBill, so it changes
     * only while those are subscribed.
     */
    override fun observeUseLoadWaybill(): Observable<Boolean> =
        observeState().map { it.waybillInfo.isLoadButtonVisible }.distinctUntilChanged()

    /**
     * Same source as observeUseLoadWaybill, for the open button.
     */
    override fun observeUseOpenWaybill(): Observable<Boolean> =
        observeState().map { it.waybillInfo.isOpenButtonVisible }.distinctUntilChanged()

    /**
     * Mirrored into menuRemoteSettings like the other server-driven flags.
     */
    override fun observeUseCarReservationCalendar(): Observable<Boolean> =
        repository.observeUseCarReservationCalendar()
            .doOnNext { use ->
                updateState {
                    copy(
                        menuSettings = menuSettings.copy(useCarReservationCalendar = use),
                        menuRemoteSettings = menuRemoteSettings.copy(useCarReservationCalendar = use)
                    )
                }
            }

    override fun observeUseCarReservation(): Observable<Boolean> =
        repository.observeUseCarReservation()
            .doOnNext { use ->
                updateState {
                    copy(
                        menuSettings = menuSettings.copy(useCarReservation = use),
                        menuRemoteSettings = menuRemoteSettings.copy(useCarReservation = use)
                    )
                }
            }

    /**
     * Only menuSettings; useCallCenter also picks onCall's branch and enables the CALL item.
     */
    override fun observeUseCallCenter(): Observable<Boolean> =
        repository.observeUseCallCenter()
            .doOnNext { use -> updateMenuSettings { copy(useCallCenter = use) } }

    /**
     * Mirrored into both settings objects.
     */
    override fun observeUseCarAttribute(): Observable<Boolean> =
        repository.observeUseCarAttribute()
            .doOnNext { use ->
                updateState {
                    copy(
                        menuSettings = menuSettings.copy(useCarAttribute = use),
                        menuRemoteSettings = menuRemoteSettings.copy(useCarAttribute = use)
                    )
                }
            }

    /**
     * Same source as observeChangingCarPhoto, stored as useDriverPhoto; emits no items.
     */
    override fun observeUseDriverPhoto(): Completable =
        repository.observeUsePhotoInspection()
            .doOnNext { updateState { copy(useDriverPhoto = it) } }
            .ignoreElements()

    /**
     * True while the server's distrib collection is non-empty, e.g. an empty list gives false;
     * repeated equal results are dropped.
     */
    override fun observeUseDriverDistrib(): Observable<Boolean> =
        repository.observeOrderDistribs()
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
            .doOnNext { use ->
                updateState {
                    copy(
                        menuSettings = menuSettings.copy(useDistribFilters = use),
                        menuRemoteSettings = menuRemoteSettings.copy(useDistribFilters = use)
                    )
                }
            }

    /**
     * Same rule as observeUseDriverDistrib, for the order filter collection.
     */
    override fun observeUseDriverFilter(): Observable<Boolean> =
        repository.observeOrderFilters()
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
            .doOnNext { use ->
                updateState {
                    copy(
                        menuSettings = menuSettings.copy(useOrderFilters = use),
                        menuRemoteSettings = menuRemoteSettings.copy(useOrderFilters = use)
                    )
                }
            }

    /**
     * Mirrored into both settings objects.
     */
    override fun observeUseOrderHistory(): Observable<Boolean> =
        repository.observeUseOrderHistory()
            .doOnNext { use ->
                updateState {
                    copy(
                        menuSettings = menuSettings.copy(useOrderHistory = use),
                        menuRemoteSettings = menuRemoteSettings.copy(useOrderHistory = use)
                    )
                }
            }

    /**
     * Mirrored into both settings objects.
     */
    override fun observeUseOBD(): Observable<Boolean> =
        repository.observeUseOBD()
            .doOnNext { use ->
                updateState { copy(menuSettings = menuSettings.copy(useOBD = use), menuRemoteSettings = menuRemoteSettings.copy(useOBD = use)) }
            }

    /**
     * Only menuSettings; the RETURN_HOME item also needs a home point from observeHomePoint.
     */
    override fun observeUseReturnHome(): Observable<Boolean> =
        repository.observeUseReturnHome()
            .doOnNext { use -> updateMenuSettings { copy(useReturnHome = use) } }

    /**
     * homePoint is read by buildMoreMenuList for RETURN_HOME.
     */
    override fun observeHomePoint(): Observable<Optional<RoutePoint>> =
        repository.observeHomePoint()
            .doOnNext { updateState { copy(homePoint = it) } }

    /**
     * The distrib menu shows only when distribs exist and the server switch is on, e.g. a
     * non-empty list with the switch off gives false; emits no items.
     */
    override fun observeIsMenuDistribVisible(): Completable =
        Observable.combineLatest(
            repository.observeOrderDistribs().map { it.isNotEmpty() },
            repository.observeDistribSwitchChecked(),
            BiFunction<Boolean, Boolean, Boolean> { hasDistribs, isChecked -> hasDistribs && isChecked }
        ).doOnNext { updateState { copy(isMenuDistribVisible = it) } }
            .ignoreElements()

    /**
     * Drives the PHOTO_INSPECTION item in buildMoreMenuList.
     */
    override fun observeUsePhotoInspection(): Observable<Boolean> =
        repository.observeUsePhotoInspection()
            .doOnNext { use -> updateMenuSettings { copy(usePhotoInspection = use) } }

    /**
     * needPhotoInspectionNow is read by onPhotoInspectionClick.
     */
    override fun observeNeedPhotoInspectionNow(): Observable<Boolean> =
        repository.observeNeedPhotoInspectionNow()
            .doOnNext { updateState { copy(needPhotoInspectionNow = it) } }

    /**
     * Stores the whole shift and, separately, its isOnShift flag.
     */
    override fun observeCurrentShift(): Observable<CurrentShift> =
        repository.observeCurrentShift()
            .doOnNext { updateState { copy(currentShift = it, isOnShift = it.isOnShift) } }

    /**
     * Any emitted balance turns useBalance on; no method here turns it off.
     */
    override fun observeBalance(): Observable<Float> =
        repository.observeBalance()
            .doOnNext { updateState { copy(balance = it, menuSettings = menuSettings.copy(useBalance = true)) } }

    override fun observeRating(): Observable<Float> =
        repository.observeRating()
            .doOnNext { updateState { copy(rating = it) } }

    /**
     * Items are stored as they come; clicks go through onOrderFilterItemClick.
     */
    override fun observeOrderFilterList(): Observable<List<OrderFilterItem>> =
        repository.observeOrderFilterList()
            .doOnNext { updateState { copy(orderFilterList = it) } }

    /**
     * Items are stored as they come; clicks go through onOrderDistribItemClick.
     */
    override fun observeOrderDistribList(): Observable<List<DistribFilterItem>> =
        repository.observeOrderDistribList()
            .doOnNext { updateState { copy(distribFilterList = it) } }

    /**
     * An empty phone turns useDispatcherPhone off, which affects the CALL item and onCall.
     */
    override fun observeDispatcherPhone(): Observable<String> =
        repository.observeDispatcherPhone()
            .doOnNext { phone ->
                updateState { copy(dispatcherPhone = phone, menuSettings = menuSettings.copy(useDispatcherPhone = phone.isNotEmpty())) }
            }

    override fun observeSystemMessages(): Observable<String> =
        repository.observeSystemMessages()
            .doOnNext { updateState { copy(systemMessage = it) } }

    override fun observeDriverInfo(): Observable<DriverInfo> =
        repository.observeDriverInfo()
            .doOnNext { updateState { copy(driver = it) } }

    override fun observeCarInfo(): Observable<String> =
        repository.observeCarInfo()
            .doOnNext { updateState { copy(carInfo = it) } }

    override fun observeRemoteCarId(): Observable<Int> =
        repository.observeRemoteCarId()
            .doOnNext { updateState { copy(remoteCarId = it) } }

    override fun observeTMConnect(): Observable<Optional<Boolean>> =
        repository.observeTMConnect()
            .doOnNext { updateState { copy(isConnectTM = it) } }

    override fun observeDriverPhoto(): Observable<Optional<Uri>> =
        repository.observeDriverPhoto()
            .doOnNext { updateState { copy(driverPhoto = it) } }

    /**
     * Stored for the state; observeUseFinishShift reads the repository's order stream directly.
     */
    override fun observeCurrentOrder(): Observable<Optional<Int>> =
        repository.observeCurrentOrder()
            .doOnNext { updateState { copy(currentOrderId = it) } }

    /**
     * usePriority follows whether a priority is present.
     */
    override fun observePriority(): Observable<Optional<Int>> =
        repository.observePriority()
            .doOnNext { priority ->
                updateState { copy(priority = priority, menuSettings = menuSettings.copy(usePriority = priority.isPresent)) }
            }

    override fun observeIsPerformanceIndicatorEnabled(): Observable<Boolean> =
        repository.observeIsPerformanceIndicatorEnabled()
            .doOnNext { updateState { copy(isPerformanceIndicatorEnabled = it) } }

    override fun observeUseDistribSwitcher(): Observable<Boolean> =
        repository.observeUseDistribSwitcher()
            .doOnNext { updateState { copy(useDistribSwitcher = it) } }

    /**
     * Whether distribution is on at the server, and whether it is the server's default one.
     */
    override fun observeDistribSwitchChecked(): Observable<Pair<Boolean, Boolean>> =
        repository.observeDistribSwitchChecked()
            .map { Pair(it, repository.isDefaultDistrib()) }
            .doOnNext { (isChecked, isDefault) ->
                updateState { copy(isRemoteDistribSwitchChecked = Optional.of(isChecked), isDefaultDistrib = Optional.of(isDefault)) }
            }

    /**
     * A non-empty code enables the INVITE_FRIEND item.
     */
    override fun observeReferralCode(): Observable<String> =
        repository.observeReferralCode()
            .doOnNext { code -> updateState { copy(referralCode = code, menuSettings = menuSettings.copy(useReferralCode = code.isNotEmpty())) } }

    /**
     * Raw collections; observeUseDriverFilter subscribes to the same source on its own.
     */
    override fun observeOrderFilters(): Observable<List<CollectionResponse>> =
        repository.observeOrderFilters()
            .doOnNext { updateState { copy(orderFilterCollectionList = it) } }

    /**
     * Raw collections; observeUseDriverDistrib and observeIsMenuDistribVisible subscribe to the
     * same source on their own.
     */
    override fun observeOrderDistribs(): Observable<List<CollectionResponse>> =
        repository.observeOrderDistribs()
            .doOnNext { updateState { copy(orderDistribCollectionList = it) } }

    /**
     * The state changes only after the repository completes, so a failed save leaves the old photo
     * and readiness in place.
     */
    override fun onResultCarPhoto(uri: Uri): Completable =
        repository.updateCarPhoto(uri)
            .subscribeOn(schedulers.io())
            .doOnComplete {
                // readyToSendPhoto true lets observeCanSendCarPhoto report true while no send is
                // running.
                updateState { copy(carPhoto = Optional.of(uri), verifiedState = verifiedState.copy(readyToSendPhoto = true)) }
            }

    /**
     * Clearing readyToSendPhoto makes observeCanSendCarPhoto false even before isSendingPhoto
     * arrives.
     */
    override fun setPhotoSending(): Completable =
        repository.setCarPhotoSending()
            .subscribeOn(schedulers.io())
            .doOnComplete { updateState { copy(verifiedState = verifiedState.copy(readyToSendPhoto = false)) } }

    /**
     * The finish-shift entry of the crew state list finishes the shift instead of setting a state.
     */
    override fun sendCrewState(id: Int) {
        // An id equal to MENU_FINISH_SHIFT_ID never reaches sendCrewState.
        if (id == MENU_FINISH_SHIFT_ID) {
            repository.sendFinishShift()
        } else {
            repository.sendCrewState(id)
        }
    }

    override fun onPhotoInspectionClick() {
        // Exactly one of the two flags is set, chosen from the needPhotoInspectionNow last stored:
        // false shows the warning instead of routing.
        updateState {
            copy(routeToPhotoInspection = needPhotoInspectionNow, showOnPhotoInspectionWarningMessage = !needPhotoInspectionNow)
        }
    }

    override fun sendGetWaybill() {
        // Shows progress and clears an earlier error before anything is sent.
        updateState { copy(waybillInfo = waybillInfo.copy(isProgressVisible = true, isWaybillError = false)) }
        // Signalled before the repository call, so the wait in observeWaybillError is already
        // running when an answer can arrive.
        waybillRequests.onNext(Unit)
        repository.sendGetWaybill()
    }

    /**
     * Sends the opposite of the item's current isEnabled; the state is not touched here, the
     * filter list stream brings the change.
     */
    override fun onOrderFilterItemClick(item: OrderFilterItem): Completable =
        repository.setOrderFilterEnabled(item.id, !item.isEnabled).subscribeOn(schedulers.io())

    /**
     * Same toggle rule as onOrderFilterItemClick, for distribs.
     */
    override fun onOrderDistribItemClick(item: DistribFilterItem): Completable =
        repository.setOrderDistribEnabled(item.id, !item.isEnabled).subscribeOn(schedulers.io())

    /**
     * isPopupMenu and isMenuDismissed are always set opposite to each other.
     */
    override fun onPopupMenu() {
        updateState { copy(isPopupMenu = Optional.of(true), isMenuDismissed = false) }
    }

    override fun onDismissMenu() {
        updateState { copy(isPopupMenu = Optional.of(false), isMenuDismissed = true) }
    }

    /**
     * Reads menuSettings and homePoint as they stand now; call again after the streams change to
     * refresh the list.
     */
    override fun buildMoreMenuList() {
        updateState {
            val settings = menuSettings
            // Each MenuItemMoreEnum name is looked up in MenuItemEnum, and valueOf throws
            // IllegalArgumentException for a name it lacks; the list keeps MenuItemMoreEnum's
            // order, and items with no branch below are left out.
            val items = MenuItemMoreEnum.values().map { MenuItemEnum.valueOf(it.name) }.filter { item ->
                when (item) {
                    MenuItemEnum.ABOUT -> true
                    // CALL shows when either the call center or a non-empty dispatcher phone is
                    // available.
                    MenuItemEnum.CALL -> settings.useCallCenter || settings.useDispatcherPhone
                    MenuItemEnum.FEEDBACK -> settings.useFeedBack
                    MenuItemEnum.PHOTO_INSPECTION -> settings.usePhotoInspection
                    MenuItemEnum.INSTRUCTION -> settings.useInstruction
                    MenuItemEnum.INVITE_FRIEND -> settings.useReferralCode
                    MenuItemEnum.NAVIGATION -> settings.useNavigator
                    // RETURN_HOME needs both the flag and a stored home point.
                    MenuItemEnum.RETURN_HOME -> settings.useReturnHome && homePoint.isPresent
                    MenuItemEnum.SETTINGS -> settings.useSettings
                    MenuItemEnum.ON_BOARD_COMP -> settings.useOBD
                    else -> false
                }
            }
            // Titles are fetched from the repository each time the list is built.
            copy(menuList = items.map { MenuViewItem(item = it, title = repository.getMenuItemTitle(it)) })
        }
    }

    /**
     * With the call center the server calls the driver back; otherwise the dispatcher is dialled.
     */
    override fun onCall() {
        // With the call center the repository starts the call and a message is shown without
        // routing; otherwise routing happens only for a non-empty phone, e.g. an empty phone
        // leaves both flags false.
        if (state.menuSettings.useCallCenter) {
            repository.startCalling()
            updateState { copy(showOnCallMessage = true, routeToCall = false) }
        } else {
            updateState { copy(routeToCall = dispatcherPhone.isNotEmpty(), showOnCallMessage = false) }
        }
    }

    override fun startShiftWithWaybill(waybill: Waybill) {
        // Sends the waybill's id together with its car id.
        repository.sendStartShiftWithWaybill(waybill.id, waybill.carId)
    }

    override fun startShift() {
        repository.sendStartShift()
    }

    override fun updateStartShiftMode(modeAll: Boolean) {
        // modeAll is stored as given.
        updateState { copy(isStartShiftMode = modeAll) }
    }

    /**
     * The state follows only after the repository completes; observeDistribSwitchChecked may
     * overwrite it when the server reports.
     */
    override fun onSwitchDistribFilter(isChecked: Boolean): Completable =
        repository.switchDistrib(isChecked)
            .subscribeOn(schedulers.io())
            .doOnComplete { updateState { copy(isRemoteDistribSwitchChecked = Optional.of(isChecked)) } }

    /**
     * Persisted in the repository first, then shown in the state.
     */
    override fun saveCarId(newCarId: String) {
        repository.carId = newCarId
        updateState { copy(carId = newCarId) }
    }

    /**
     * The repository text when inspection is needed, otherwise empty.
     */
    override fun observePhotoInspectionDescription(): Observable<String> =
        repository.observeNeedPhotoInspectionNow()
            .map { if (it) repository.photoInspectionNeededText else "" }
            .doOnNext { updateState { copy(photoInspectionDescription = it) } }
}
