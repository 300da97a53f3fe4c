/*
 * Backs the main screen with one repository over the database, preferences, network sources and
 * the notification delegate. Most members map a source's stream into the main activity's domain
 * types, usually wrapped in Optional. The database streams follow the current user through
 * switchMap, so a user change resubscribes to that user's rows. The remaining members forward
 * commands to network objects: starting or finishing a shift, requesting orders, stopping the
 * network and resetting authentication. A file-level mapper turns the server's start shift
 * response into the domain result.
 */
package ru.zenrenix.www.mainactivity.data

import io.reactivex.Observable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.AppNetwork
import ru.zenrenix.www.core.data.network.auction.AuctionNetwork
import ru.zenrenix.www.core.data.network.availablecar.AvailableCarNetwork
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.polls.PollsNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.network.shift.StartShiftResultResponse
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.usecase.shift.StartShiftResult
import ru.zenrenix.www.core.presentation.notification.Notification
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate
import ru.zenrenix.www.mainactivity.domain.MainActivityAuctionOrder
import ru.zenrenix.www.mainactivity.domain.MainActivityAvailableCarsInfo
import ru.zenrenix.www.mainactivity.domain.MainActivityCarAttributesInfo
import ru.zenrenix.www.mainactivity.domain.MainActivityOrder
import ru.zenrenix.www.mainactivity.domain.MainActivityPollInfo
import ru.zenrenix.www.mainactivity.domain.MainActivityRepository
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftResult
import ru.zenrenix.www.mainactivity.domain.MainActivityTaximeterInfo
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.domain.OrderSettings

class MainActivityRepositoryImpl @Inject constructor(
    private val locationSource: LocationSource,
    private val currentOrderDao: CurrentOrderDao,
    private val orderSettingsDao: OrderSettingsDao,
    private val userSource: UserSource,
    private val orderNetwork: OrderNetwork,
    private val shiftNetwork: ShiftNetwork,
    private val auctionNetwork: AuctionNetwork,
    private val pollsNetwork: PollsNetwork,
    private val carAttributeNetwork: CarAttributeNetwork,
    private val availableCarNetwork: AvailableCarNetwork,
    private val taximeterNetwork: TaximeterNetwork,
    private val appPreference: AppPreference,
    private val currentCombineOrderPartDao: CurrentCombineOrderPartDao,
    private val notificationDelegate: NotificationDelegate,
    private val waybillNetwork: WaybillNetwork,
    private val appNetwork: AppNetwork,
    private val driverControlNetwork: DriverControlNetwork
) : MainActivityRepository {

    override fun useAutoStartShift(): Boolean = appPreference.getUseAutoStartShift()

    override fun useAuthBeforeStart(): Boolean = appPreference.authBeforeStart

    override fun observeNotification(): Observable<Notification> = notificationDelegate.observeNotification()

    override fun observeShowShiftList(): Observable<Boolean> = shiftNetwork.observeShowShiftList()

    override fun observeStartShiftResult(): Observable<Optional<MainActivityStartShiftResult>> {
        // An empty Optional from the network passes through as empty; only a present response is
        // mapped.
        return shiftNetwork.observeStartShiftResultCode()
            .map { response -> response.map { it.toStartShiftResult() } }
    }

    override fun resetStartShiftResult() {
        shiftNetwork.resetStartShiftResult()
    }

    override fun observeCurrentOrder(): Observable<Optional<MainActivityOrder>> {
        // An order with no positive remoteId, or one waiting for removal, counts as none.
        // distinctUntilChanged stops repeats when other columns of the row change.
        return userSource.observeUser()
            .switchMap { user -> currentOrderDao.observeCurrentOrder(user.id) }
            .map { order ->
                order.filter { it.remoteId > 0 && it.status != DBOrderStatus.WAIT_REMOVING }
                    .map { MainActivityOrder(orderId = it.remoteId, isCombineOrder = it.isCombineOrder) }
            }
            .distinctUntilChanged()
    }

    /**
     * A combined order is terminated when each of its parts is finished or canceled.
     */
    override fun observeCombineOrderPartsTerminated(): Observable<Optional<Boolean>> {
        // Follows the same user-to-current-order chain as observeCurrentOrder, but without its
        // remoteId and status filter.
        return userSource.observeUser()
            .switchMap { user -> currentOrderDao.observeCurrentOrder(user.id) }
            .switchMap { order ->
                if (order.isPresent && order.get().isCombineOrder) {
                    // Parts are looked up by the order's id field, not by remoteId. An empty part
                    // list gives false, so a combined order is not reported terminated while it
                    // has no parts.
                    currentCombineOrderPartDao.observeOrderParts(order.get().id)
                        .map { parts ->
                            Optional.of(parts.isNotEmpty() && parts.all {
                                // For example, one FINISHED part and one CANCELED part give true;
                                // a FINISHED part and one still running give false.
                                it.status == DBOrderStatus.FINISHED || it.status == DBOrderStatus.CANCELED
                            })
                        }
                } else {
                    // With no combined order the answer is empty, not false, so callers can tell
                    // "no combined order" apart from "unfinished parts".
                    Observable.just(Optional.empty())
                }
            }
            .distinctUntilChanged()
    }

    override fun observeMyQueueOrders(): Observable<List<MainActivityOrder>> {
        // A queued order counts as combined when its combineOrdersCount is above zero.
        return orderNetwork.observeMyQueueOrders()
            .map { orders -> orders.map { MainActivityOrder(orderId = it.orderId, isCombineOrder = it.combineOrdersCount > 0) } }
    }

    override fun observeAuctionOrder(): Observable<Optional<MainActivityAuctionOrder>> {
        // An id of 0 or less, or the id the driver refused, gives empty. The refused id is read on
        // each emission, not once at subscription.
        return auctionNetwork.observeAuctionOrderInfo()
            .map { info ->
                if (info.orderId > 0 && info.orderId != auctionNetwork.getRefusedOrderId()) {
                    Optional.of(MainActivityAuctionOrder(orderId = info.orderId, orderAccepted = info.isConfirm))
                } else {
                    Optional.empty()
                }
            }
    }

    override fun observeAuctionOrderSendConfirm(): Observable<Boolean> {
        // The confirmation counts as sent when the response carries a positive order id.
        return auctionNetwork.observeAuctionOrderConfirm()
            .map { it.orderId > 0 }
    }

    override fun observeOrderSettings(): Observable<Optional<OrderSettings>> {
        // Each emission is wrapped with Optional.of, so the result is always present.
        return userSource.observeUser()
            .switchMap { user -> orderSettingsDao.observeOrderSettings(user.id) }
            .map { Optional.of(it.toOrderSettings()) }
    }

    override fun observeConnectSettingsChanged(): Observable<Boolean> =
        appPreference.observeIsConnectionSettingsChanged()

    /**
     * With available cars in use, a started shift id asks the driver to pick the car.
     */
    override fun observeAvailableCarsInfo(): Observable<Optional<MainActivityAvailableCarsInfo>> {
        // isNeedShow uses the available-car setting at the moment each shift id arrives. For
        // example, shift 12 with available cars off gives isNeedShow false but still carries shift
        // 12.
        return appNetwork.observeStartShiftId()
            .map { shiftId ->
                Optional.of(
                    MainActivityAvailableCarsInfo(
                        shiftId = shiftId,
                        isNeedShow = shiftId > 0 && availableCarNetwork.useAvailableCar()
                    )
                )
            }
    }

    /**
     * The server names the crew's car: its attributes are to be filled in.
     */
    override fun observeCarAttributes(): Observable<Optional<MainActivityCarAttributesInfo>> {
        // distinctUntilChanged on the raw id means the same car id sent twice asks only once; any
        // id of 0 or less gives isNeedShow false.
        return carAttributeNetwork.observeCarId()
            .distinctUntilChanged()
            .map { carId -> Optional.of(MainActivityCarAttributesInfo(isNeedShow = carId > 0)) }
    }

    override fun observePollInfo(): Observable<Optional<MainActivityPollInfo>> {
        // A poll id of 0 or less means no active poll, yet both ids are still passed on.
        return pollsNetwork.observeActivePoll()
            .map { poll ->
                Optional.of(MainActivityPollInfo(pollId = poll.id, pollTypeId = poll.pollTypeId, isNeedPoll = poll.id > 0))
            }
    }

    override fun observeTaximeterInfo(): Observable<Optional<MainActivityTaximeterInfo>> {
        // Only whether a taximeter state is present matters, not its content.
        return taximeterNetwork.observeTaximeterState()
            .map { Optional.of(MainActivityTaximeterInfo(isUsedTaximeter = it.isPresent)) }
    }

    override fun observeUseAvailableCar(): Observable<Boolean> {
        // An unknown setting counts as not using available cars.
        return availableCarNetwork.observeUseAvailableCar()
            .map { it.orElse(false) }
    }

    override fun observeIsDeepLinkMode(): Observable<Optional<Boolean>> = appPreference.observeApplyDeepLink()

    override fun resetTMDriverGuid() {
        appPreference.resetTMDriverGuid()
    }

    override fun observeOnExitAccount(): Observable<Boolean> = driverControlNetwork.observeOnExitAccount()

    override fun stopNetwork() {
        // This and resetAuth go through the Network singleton, not an injected object.
        Network.getInstance().stopNetwork()
    }

    override fun resetAuth() {
        Network.getInstance().resetAuth()
    }

    override fun sendStartShift() {
        shiftNetwork.sendStartShift()
    }

    override fun startShiftWithWaybill(waybillId: Int, carId: Int) {
        // The waybill and car ids are stored on the network objects before the request, so
        // anything reading them during the start shift exchange sees the new values.
        waybillNetwork.currentWaybillId = waybillId
        appNetwork.currentCarId = carId
        shiftNetwork.sendStartShiftWithWaybill(waybillId, carId)
    }

    override fun sendFinishShift() {
        shiftNetwork.sendFinishShift()
    }

    override fun requestOrders(parkOrders: Map<Int, Set<Int>>) {
        orderNetwork.sendGetOrdersById(parkOrders)
    }

    /**
     * Reads a global subject on Core and repackages the first two components of each emission as a
     * Pair.
     */
    override fun observeNewParkingOrders(): Observable<Pair<String, Map<Int, Set<Int>>>> =
        Core.newParkingOrdersSubject.map { it.first to it.second }
}

/**
 * The server's result code is the position of the outcome in StartShiftResult; an unknown code is
 * an undefined error.
 */
private fun StartShiftResultResponse.toStartShiftResult() = MainActivityStartShiftResult(
    result = Optional.of(StartShiftResult.values().getOrElse(code) { StartShiftResult.UndefinedError }),
    comment = comment,
    type = type,
    date = if (date > 0) {
        // The date counts seconds since the epoch and is converted in the device's current time
        // zone, so 3600 becomes one hour after the epoch in local time; a date of 0 or less gives
        // empty.
        Optional.of(LocalDateTime.ofInstant(Instant.ofEpochSecond(date), ZoneId.systemDefault()))
    } else {
        Optional.empty()
    }
)
