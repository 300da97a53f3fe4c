/*
 * Collects the main menu's data from many sources and reshapes it into the domain and adapter
 * types the menu uses. Most members pass a network or database stream through with a small map; a
 * few read settings once per subscription with fromCallable, and the car-photo and filter writes
 * run as Completable actions against the database when subscribed. The user id and car id are
 * re-read on each access, so starting a shift with a waybill changes which car later photo queries
 * address. Distributions are re-read from the database whenever the network sends them or one is
 * toggled here.
 */
package ru.zenrenix.www.menu.mainmenu.data

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.LocaleSource
import ru.zenrenix.www.core.data.database.converter.crew.DBCrewState
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionStatus
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoInspectionType
import ru.zenrenix.www.core.data.database.converter.photoinspection.DBPhotoType
import ru.zenrenix.www.core.data.database.converter.profilephoto.DBProfilePhotoType
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao
import ru.zenrenix.www.core.data.database.dao.profile.ProfileDao
import ru.zenrenix.www.core.data.database.dao.profilephoto.ProfileRemotePhotoDao
import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity
import ru.zenrenix.www.core.data.database.entity.photoinspection.PhotoInspectionEntity
import ru.zenrenix.www.core.data.network.AppNetwork
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.data.network.call.CallNetwork
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.core.data.network.carreservation.CarReservationNetwork
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.core.data.network.distancedetermination.DistanceDeterminationNetwork
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.driverpriority.DriverPriorityNetwork
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.orderlegacy.OrderSourceLegacy
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter
import ru.zenrenix.www.menu.mainmenu.domain.CrewState
import ru.zenrenix.www.menu.mainmenu.domain.CurrentShift
import ru.zenrenix.www.menu.mainmenu.domain.DriverInfo
import ru.zenrenix.www.menu.mainmenu.domain.MenuItemEnum
import ru.zenrenix.www.menu.mainmenu.domain.RoutePoint
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.DistribFilterItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.OrderFilterItem

/**
 * Camera angle stored on the car photo row this class creates for sending.
 */
private const val CAMERA_ANGLE_CAR = "PROFILE_CAR"

/**
 * The main menu's data: crew states and shift from the server, the driver's and car's info and
 * photos, the menu switches the server sends, and the order filters and distributions kept in the
 * database.
 */
class MainMenuRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val crewStateDao: CrewStateDao,
    private val crewStateNetwork: CrewStateNetwork,
    private val shiftNetwork: ShiftNetwork,
    private val driverPriorityNetwork: DriverPriorityNetwork,
    private val driverInfoNetwork: DriverInfoNetwork,
    private val accountNetwork: AccountNetwork,
    private val callNetwork: CallNetwork,
    private val orderSourceLegacy: OrderSourceLegacy,
    private val appPreference: AppPreference,
    private val carReservationNetwork: CarReservationNetwork,
    private val carAttributeNetwork: CarAttributeNetwork,
    taximeter: AppTaximeter,
    private val orderDistribNetwork: OrderDistribsNetwork,
    private val orderFilterNetwork: OrderFiltersNetwork,
    private val filtersDao: OrderFiltersDao,
    private val orderHistoryNetwork: OrderHistoryNetwork,
    private val photoInspectionNetwork: PhotoInspectionNetwork,
    private val driverBlockNetwork: DriverBlockNetwork,
    private val attributeDao: AttributeDao,
    private val profileDao: ProfileDao,
    private val photoInspectionDao: PhotoInspectionDao,
    private val userSource: UserSource,
    private val profileRemotePhotoDao: ProfileRemotePhotoDao,
    private val wayBillNetwork: WaybillNetwork,
    private val distanceDeterminationNetwork: DistanceDeterminationNetwork,
    private val waybillDao: WaybillDao,
    private val orderDao: CurrentOrderDao,
    private val systemMessageNetwork: SystemMessageNetwork,
    localeSource: LocaleSource,
    private val appNetwork: AppNetwork
) : MainMenuRepository {

    // Signal to re-read distributions; its default item makes the distribution list load at once
    // on subscription, and setOrderDistribEnabled emits after each write.
    private val distribsChanged = BehaviorSubject.createDefault(Unit)

    // Read from the user source on every access, so each call uses whatever user it holds at that
    // moment.
    private val userId: Long
        get() = userSource.getUser().id

    /** The car taken for the shift (by waybill or from the available cars), else the driver's own car. */
    private val currentCarId: Int
        get() = appNetwork.currentCarId ?: driverInfoNetwork.observeCarId().blockingFirst().coerceAtLeast(0)

    // Labels are resolved from resources on each read, not cached.
    override val finishShiftName: String
        get() = context.getString(R.string.main_menu_finish_shift)

    override val orderFilterOffName: String
        get() = context.getString(R.string.main_menu_order_filter_off)

    override val photoInspectionNeededText: String
        get() = context.getString(R.string.main_menu_photo_inspection_needed)

    // The when is an expression with no else, so adding a MenuItemEnum value fails compilation
    // until it gets a string here.
    override fun getMenuItemTitle(item: MenuItemEnum): String = context.getString(
        when (item) {
            MenuItemEnum.CAR_RESERVATION -> R.string.main_menu_car_reservation
            MenuItemEnum.CAR_RESERVATION_CALENDAR -> R.string.main_menu_car_reservation_calendar
            MenuItemEnum.PHOTO_INSPECTION -> R.string.main_menu_photo_inspection
            MenuItemEnum.ATTRIBUTES -> R.string.main_menu_attributes
            MenuItemEnum.DISTRIB -> R.string.main_menu_distrib
            MenuItemEnum.FILTER -> R.string.main_menu_filter
            MenuItemEnum.NAVIGATION -> R.string.main_menu_navigation
            MenuItemEnum.INVITE_FRIEND -> R.string.main_menu_invite_friend
            MenuItemEnum.PRIORITY -> R.string.main_menu_priority
            MenuItemEnum.CALL -> R.string.main_menu_call
            MenuItemEnum.BALANCE -> R.string.main_menu_balance
            MenuItemEnum.SHIFTS -> R.string.main_menu_shifts
            MenuItemEnum.ON_BOARD_COMP -> R.string.main_menu_on_board_comp
            MenuItemEnum.ORDERS_HIST -> R.string.main_menu_orders_hist
            MenuItemEnum.SETTINGS -> R.string.main_menu_settings
            MenuItemEnum.INSTRUCTION -> R.string.main_menu_instruction
            MenuItemEnum.FEEDBACK -> R.string.main_menu_feedback
            MenuItemEnum.ABOUT -> R.string.main_menu_about
            MenuItemEnum.WAY_BILL -> R.string.main_menu_way_bill
            MenuItemEnum.RETURN_HOME -> R.string.main_menu_return_home
            MenuItemEnum.EXIT -> R.string.main_menu_exit
        }
    )

    // Passes straight through to preferences on both get and set, with no copy held here.
    override var carId: String
        get() = appPreference.getCarId()
        set(value) {
            appPreference.setCarId(value)
        }

    override val isCarIdEnabled: Boolean
        get() = appPreference.isAvailableCarId

    // Maps each stored crew state to the domain type, using its remote id as the id and converting
    // the database state with toCrewSystemState.
    override fun observeCrewStates(): Observable<List<CrewState>> =
        crewStateDao.observeCrewStateList().map { list ->
            list.map { CrewState(id = it.remoteId, name = it.name, systemState = it.systemState.toCrewSystemState(), canSet = it.canSet) }
        }

    override fun observeCurrentCrewStateId(): Observable<Int> = crewStateNetwork.observeCurrentCrewStateId()

    override fun sendCrewState(id: Int) {
        crewStateNetwork.sendCrewState(id)
    }

    // The name carries the finish-shift label only while the driver is on shift; the id is passed
    // as the network reports it.
    override fun observeCurrentShift(): Observable<CurrentShift> =
        shiftNetwork.observeShiftState().map {
            CurrentShift(id = it.shiftId, name = if (it.isOnShift) finishShiftName else "", isOnShift = it.isOnShift)
        }

    override fun observeIsCanStartShift(): Observable<Boolean> = shiftNetwork.observeShiftState().map { it.isCanStartShift }

    // Shift controls are wanted while on shift or while a shift may start; both false hides them.
    override fun observeUseShift(): Observable<Boolean> =
        shiftNetwork.observeShiftState().map { it.isOnShift || it.isCanStartShift }

    override fun sendStartShift() {
        shiftNetwork.sendStartShift()
    }

    // Both current values are set before the request, so currentCarId here already returns the
    // waybill's car when the shift starts, and later photo queries address that car while
    // appNetwork keeps it.
    override fun sendStartShiftWithWaybill(waybillId: Int, carId: Int) {
        wayBillNetwork.currentWaybillId = waybillId
        appNetwork.currentCarId = carId
        shiftNetwork.sendStartShiftWithWaybill(waybillId, carId)
    }

    override fun sendFinishShift() {
        shiftNetwork.sendFinishShift()
    }

    // Keeps name, crew code and performance indicator; the rating leaves the same driver info
    // stream separately through observeRating.
    override fun observeDriverInfo(): Observable<DriverInfo> =
        driverInfoNetwork.observeDriverInfo().map { DriverInfo(name = it.driverName, code = it.crewCode, performanceIndicator = it.performanceIndicator) }

    override fun observeRating(): Observable<Float> = driverInfoNetwork.observeDriverInfo().map { it.rating }

    // Joins make and model with a space and trims, then drops blank parts before joining with
    // commas, e.g. make Alpha, model blank, colour white, number 123 gives Alpha, white, 123.
    override fun observeCarInfo(): Observable<String> =
        driverInfoNetwork.observeCarInfo().map { car ->
            listOf("${car.mark} ${car.model}".trim(), car.color, car.number).filter { it.isNotBlank() }.joinToString(", ")
        }

    // Unlike currentCarId, this is the raw value from driver info, neither clamped nor replaced by
    // the shift's car.
    override fun observeRemoteCarId(): Observable<Int> = driverInfoNetwork.observeCarId()

    override fun observeIsPerformanceIndicatorEnabled(): Observable<Boolean> =
        driverInfoNetwork.observeDriverSettings().map { it.isPerformanceIndicatorEnabled }

    override fun observeBalance(): Observable<Float> = accountNetwork.observeMainAccountBalance()

    // The outer Optional is kept: an empty response stays empty, otherwise only its priority field
    // survives.
    override fun observePriority(): Observable<Optional<Int>> =
        driverPriorityNetwork.observeDriverPriority().map { response -> response.map { it.priority } }

    override fun observeUseCallCenter(): Observable<Boolean> = callNetwork.observeUseCallCenter()

    override fun observeDispatcherPhone(): Observable<String> = callNetwork.observeDispatcherPhone()

    override fun startCalling() {
        callNetwork.startCalling()
    }

    /**
     * The order stored for the driver, or else the one the older core is driving.
     */
    override fun observeCurrentOrder(): Observable<Optional<Int>> =
        userSource.observeUser()
            .switchMap { user -> orderDao.observeCurrentOrder(user.id) }
            .map { order ->
                order.map { it.remoteId }.filter { it > 0 }
                    .let { if (it.isPresent) it else orderSourceLegacy.currentOrderId }
            }
            .distinctUntilChanged()

    // Always emits a present Optional; emptiness never comes from here.
    override fun observeTMConnect(): Observable<Optional<Boolean>> =
        appNetwork.observeIsNetworkConnected().map { Optional.of(it) }

    override fun observeDriverBlock(): Observable<Boolean> = driverBlockNetwork.observeDriverBlock()

    /**
     * Only the messages that arrive while the menu listens: those kept before it subscribed, which
     * the network replays for SystemMessageController, are left out.
     */
    override fun observeSystemMessages(): Observable<String> =
        Observable.defer {
            // Built inside defer, so the set of already kept message ids is taken anew for each
            // subscriber at the moment it subscribes.
            val kept = mutableSetOf<Int>()
            // Subscribes and disposes at once, capturing into kept only the items the stream emits
            // synchronously on subscription.
            systemMessageNetwork.observeMessages().subscribe { kept += it.id }.dispose()
            // The second subscription passes only ids not captured, so a later message reusing a
            // captured id is dropped too.
            systemMessageNetwork.observeMessages().filter { it.id !in kept }
        }.map { it.text }.filter { it.isNotEmpty() }

    // Reads the flag once per subscription and completes, so later server changes reach the menu
    // only through a new subscription.
    override fun observeUseCarReservation(): Observable<Boolean> =
        Observable.fromCallable { carReservationNetwork.menuCarReservationVisible }

    override fun observeUseCarReservationCalendar(): Observable<Boolean> =
        carReservationNetwork.observeReservationCalendarSettings().map { it.isAllowSchedule }

    // Car attributes matter only as presence: any non-empty list shows the item.
    override fun observeUseCarAttribute(): Observable<Boolean> =
        carAttributeNetwork.observeCarAttributes().map { it.isNotEmpty() }

    override fun observeUseOrderHistory(): Observable<Boolean> =
        orderHistoryNetwork.observeOrderHistorySettings().map { it.isOrderHistoryEnabled }

    /**
     * The on-board computer is offered when the driver turned it on or the server measures the
     * distance with it.
     */
    override fun observeUseOBD(): Observable<Boolean> =
        distanceDeterminationNetwork.observeDistanceDetermination()
            .map { it.useOBD() || appPreference.useOBD() }

    // Like the car reservation flag, read from ServerSettings once per subscription, then
    // completes.
    override fun observeUseReturnHome(): Observable<Boolean> =
        Observable.fromCallable { ServerSettings.getCanReturnHome() }

    override fun observeHomePoint(): Observable<Optional<RoutePoint>> =
        Observable.fromCallable {
            // A missing home point gives an empty Optional; a null name becomes an empty address,
            // while coordinates are copied as they are.
            Optional.ofNullable(ServerSettings.getHomePoint())
                .map { RoutePoint(address = it.name.orEmpty(), latitude = it.lat, longitude = it.lon) }
        }

    /**
     * The server sends no invitation code to the driver's device, so the invite item stays hidden.
     */
    override fun observeReferralCode(): Observable<String> = Observable.just("")

    // Uses the received flag alone: photo inspection is offered once settings have arrived,
    // whatever they hold.
    override fun observeUsePhotoInspection(): Observable<Boolean> =
        photoInspectionNetwork.observePhotoInspectionSettings().map { it.isReceived }

    // Needs settings received and either a planned or an express inspection pending; false while
    // settings have not arrived.
    override fun observeNeedPhotoInspectionNow(): Observable<Boolean> =
        photoInspectionNetwork.observePhotoInspectionSettings()
            .map { it.isReceived && (it.value.isNeedPlan || it.value.isNeedExpress) }

    // switchMap drops the previous user's query when the user changes, so only the latest user's
    // row is followed.
    override fun observeDriverPhoto(): Observable<Optional<Uri>> =
        userSource.observeUser()
            .switchMap { user -> profileDao.observeDriverInfo(user.id) }
            .map { Optional.ofNullable(it.driverPhotoUri) }

    // currentCarId is read inside switchMap, so it is evaluated each time the user stream emits,
    // not on every database change; with no shift car set, it waits for the first driver-info car
    // id and raises a negative one to 0.
    override fun observeCarPhoto(): Observable<Optional<Uri>> =
        userSource.observeUser()
            .switchMap { user -> profileDao.observeCarInfo(user.id, currentCarId) }
            .map { Optional.ofNullable(it.carPhotoUri) }

    // The remote-photo flag starts false and turns true on the DAO's first emission; the item
    // shows when a remote photo exists or photo inspection is offered. userId and currentCarId are
    // read once here, when the stream is built.
    override fun observeUseCarPhoto(): Observable<Boolean> =
        Observable.combineLatest(
            profileRemotePhotoDao.observeProfilePhotoRemote(userId, currentCarId, DBProfilePhotoType.CAR).map { true }.startWith(false),
            observeUsePhotoInspection(),
            BiFunction<Boolean, Boolean, Boolean> { hasRemotePhoto, canTakePhoto -> hasRemotePhoto || canTakePhoto }
        ).distinctUntilChanged()

    // Car and user are fixed when this method is called; a later change of car needs a new
    // subscription.
    override fun observeIsVerifiedCarPhoto(): Observable<Boolean> =
        profileRemotePhotoDao.observeProfilePhotoRemote(userId, currentCarId, DBProfilePhotoType.CAR).map { it.isVerified }

    // Passes IN_QUEUE and SENDING as the statuses of interest; true means the DAO returned at
    // least one matching car-photo row, and repeated values are suppressed.
    override fun observeIsSendingCarPhoto(): Observable<Boolean> =
        photoInspectionDao.observeCarPhotoToSend(
            listOf(DBPhotoInspectionStatus.IN_QUEUE, DBPhotoInspectionStatus.SENDING),
            userId,
            currentCarId,
            DBPhotoType.CAR_PHOTO,
            DBPhotoInspectionStatus.SENDING
        ).map { it.isNotEmpty() }.distinctUntilChanged()

    // Runs on subscription: a first car photo creates a planned inspection row marked
    // WAITING_SEND, while an existing row gets the new photo, the same status and progress reset
    // to zero, so progress from an earlier photo is not carried over.
    override fun updateCarPhoto(uri: Uri): Completable = Completable.fromAction {
        val stored = photoInspectionDao.getPhotoInspectionByType(userId, currentCarId, DBPhotoType.CAR_PHOTO)
        if (stored == null) {
            photoInspectionDao.insert(
                PhotoInspectionEntity(
                    type = DBPhotoInspectionType.PLAN,
                    photo = uri,
                    cameraAngle = CAMERA_ANGLE_CAR,
                    cameraAngleRemoteId = 0,
                    userId = userId,
                    carId = currentCarId,
                    status = DBPhotoInspectionStatus.WAITING_SEND,
                    isNeed = true,
                    photoType = DBPhotoType.CAR_PHOTO
                )
            )
        } else {
            photoInspectionDao.update(stored.copy(photo = uri, status = DBPhotoInspectionStatus.WAITING_SEND, sendProgress = 0))
        }
    }

    // Moves the stored car photo to IN_QUEUE with progress zero; without a row from updateCarPhoto
    // it completes doing nothing, so callers run updateCarPhoto first.
    override fun setCarPhotoSending(): Completable = Completable.fromAction {
        val stored = photoInspectionDao.getPhotoInspectionByType(userId, currentCarId, DBPhotoType.CAR_PHOTO)
        if (stored != null) {
            photoInspectionDao.update(stored.copy(status = DBPhotoInspectionStatus.IN_QUEUE, sendProgress = 0))
        }
    }

    // A waybill counts as present only with a positive id, e.g. id 0 gives false.
    override fun observeUseWaybill(): Observable<Boolean> = wayBillNetwork.observeWaybill().map { it.id > 0 }

    // A null stored uri becomes an empty Optional.
    override fun observeWaybillUri(): Observable<Optional<Uri>> =
        waybillDao.observeWaybill().map { Optional.ofNullable(it.waybillUri) }

    override fun observeWaybillId(): Observable<Int> = wayBillNetwork.observeWaybill().map { it.id }

    override fun sendGetWaybill() {
        wayBillNetwork.sendGetWaybill()
    }

    override fun observeOrderFilters(): Observable<List<CollectionResponse>> = orderFilterNetwork.getOrderFilters()

    override fun observeOrderDistribs(): Observable<List<CollectionResponse>> = orderDistribNetwork.getOrderDistribs()

    // type is the ordinal of the filter type enum, so reordering that enum changes the numbers
    // adapters receive.
    override fun observeOrderFilterList(): Observable<List<OrderFilterItem>> =
        observeCollections(DBOrderFilterDistrType.FILTER).map { list ->
            list.map { OrderFilterItem(id = it.id, type = it.filterType.ordinal, name = it.name, isEnabled = it.enabled) }
        }

    override fun observeOrderDistribList(): Observable<List<DistribFilterItem>> =
        observeCollections(DBOrderFilterDistrType.DISTRIB).map { list ->
            list.map { DistribFilterItem(id = it.id, type = it.filterType.ordinal, name = it.name, isEnabled = it.enabled) }
        }

    override fun observeUseDistribSwitcher(): Observable<Boolean> = orderDistribNetwork.observeCanTurnOffDistrib()

    override fun observeDistribSwitchChecked(): Observable<Boolean> = orderDistribNetwork.getDistribSendEvent()

    // Per-user saved distribution id; zero or negative means none was chosen, so the server
    // default applies.
    override fun isDefaultDistrib(): Boolean = appPreference.getLastSavedDistribId(userId.toInt()) <= 0

    // Filters need no refresh signal: their list comes from a DAO stream, unlike distributions.
    override fun setOrderFilterEnabled(id: Long, isEnabled: Boolean): Completable = Completable.fromAction {
        filtersDao.setEnabledState(id, isEnabled, DBOrderFilterDistrType.FILTER.ordinal, userId)
    }

    // Writes the database, then records or clears the saved choice, then emits distribsChanged;
    // the signal comes last so the re-read sees the new state.
    override fun setOrderDistribEnabled(id: Long, isEnabled: Boolean): Completable = Completable.fromAction {
        filtersDao.setEnabledState(id, isEnabled, DBOrderFilterDistrType.DISTRIB.ordinal, userId)
        // Enabling remembers this id for the user; disabling forgets it.
        if (isEnabled) appPreference.setLastSavedDistribId(userId.toInt(), id) else appPreference.clearLastSavedDistribId(userId.toInt())
        distribsChanged.onNext(Unit)
    }

    /**
     * On: the driver's own distribution if he chose one, else the server's default; off: none.
     */
    override fun switchDistrib(isChecked: Boolean): Completable = Completable.fromAction {
        // Branch order matters: off is checked first, so the saved choice is consulted only when
        // the switch is on.
        when {
            !isChecked -> orderDistribNetwork.sendDisabledDistribOrdersParams()
            isDefaultDistrib() -> orderDistribNetwork.sendDefaultDistribOrdersParams()
            else -> orderDistribNetwork.sendDistribOrdersParams()
        }
    }

    // Filters follow the user's DAO stream; every other type re-queries distributions
    // synchronously on each network distribution list or local change, treating a null result as
    // empty. Both paths then keep only rows of the requested type that are not marked invalid.
    private fun observeCollections(type: DBOrderFilterDistrType): Observable<List<OrderFilterDistrEntity>> =
        when (type) {
            DBOrderFilterDistrType.FILTER -> userSource.observeUser().switchMap { user -> filtersDao.selectAllOrderFilters(user.id) }
            else -> Observable.merge(orderDistribNetwork.getOrderDistribs().map { Unit }, distribsChanged)
                .map { filtersDao.selectAllOrderDistributions(userId).orEmpty() }
        }.map { list -> list.filter { it.entityType == type && !it.invalid } }
}

/**
 * Maps each database crew state to its system state, with FREE becoming SYSTEM_STATE_WAITING; the
 * when has no else, so a new DBCrewState value must be mapped here before it compiles.
 */
private fun DBCrewState.toCrewSystemState() = when (this) {
    DBCrewState.NOT_AVAILABLE -> CrewSystemState.SYSTEM_STATE_NOT_AVAIL
    DBCrewState.FREE -> CrewSystemState.SYSTEM_STATE_WAITING
    DBCrewState.ON_ORDER -> CrewSystemState.SYSTEM_STATE_ON_ORDER
    DBCrewState.ON_BREAK -> CrewSystemState.SYSTEM_STATE_ON_BREAK
}
