/*
 * Builds the regular-order data layer by joining stored state, network feeds, preferences,
 * taximeter settings and location into Rx streams, plain getters and Completable commands.
 * Current-order data comes from the order DAO and is joined with the matching market row through
 * switchMap. Orders of other categories come from the network source and are passed, with the
 * repository itself, into RegularOrderCombiner. Most state-changing commands go straight to the
 * network source, and startClientWaiting writes to the DAO. The extension functions at the end
 * turn network responses and stored entities into the domain RegularOrder.
 */
package ru.zenrenix.www.order.regularorder.data

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao
import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketDao
import ru.zenrenix.www.core.data.database.dao.refusereason.RefuseReasonDao
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.alarm.AlarmNetwork
import ru.zenrenix.www.core.data.network.call.CallNetwork
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork
import ru.zenrenix.www.core.data.network.servertime.ServerTimeNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate
import ru.zenrenix.www.core.presentation.extensions.getOrNull
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.data.toOrderTariffScriptButton
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderClientNotOutSettings
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderNetworkSource
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton
import ru.zenrenix.www.order.regularorder.domain.RegularOrder
import ru.zenrenix.www.order.regularorder.domain.RegularOrderDelayedAccept
import ru.zenrenix.www.order.regularorder.domain.RegularOrderRepository
import ru.zenrenix.www.order.regularorder.domain.ServerTimeSettings
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.order.core.data.toRoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus
import ru.zenrenix.www.order.regularorder.domain.RegularOrder as RegularOrderDomain

/**
 * Several constructor properties are internal rather than private, so code in this module that
 * holds the repository can read them, such as RegularOrderCombiner, which receives this instance
 * from observeOrder.
 */
class RegularOrderRepositoryImpl @Inject constructor(
    userSource: UserSource,
    @ApplicationContext private val context: Context,
    private val locationSource: LocationSource,
    private val orderNetworkSource: OrderNetworkSource,
    private val alarmNetwork: AlarmNetwork,
    internal val parkingNetwork: ParkingNetwork,
    private val crewStateNetwork: CrewStateNetwork,
    private val refuseReasonDao: RefuseReasonDao,
    private val currentOrderDao: CurrentOrderDao,
    internal val orderSettingsDao: OrderSettingsDao,
    internal val localeSettingsDao: LocaleSettingsDao,
    internal val orderMarketDao: OrderMarketDao,
    private val crewStateDao: CrewStateDao,
    internal val appPreference: AppPreference,
    private val appTaximeter: AppTaximeter,
    private val alarmDelegate: AlarmDelegate,
    private val orderNetwork: OrderNetwork,
    private val callNetwork: CallNetwork,
    private val leaseContractNetwork: LeaseContractNetwork,
    private val leaseContractDao: LeaseContractDao,
    private val serverTimeNetwork: ServerTimeNetwork,
) : RegularOrderRepository {

    /**
     * Read once when the repository is built, so every DAO query later uses this id even if the
     * user source changes afterwards.
     */
    internal val userId = userSource.user.id

    override fun observeCurrentOrder(): Observable<Optional<RegularOrder>> {
        // switchMap drops the previous market subscription whenever the stored current order emits
        // again. With no current order, the market is queried with remote id 0, and
        // CurrentOrderWithMarketMapper still gets the empty Optional to build its result.
        return currentOrderDao
            .observeCurrentOrder(userId = userId)
            .switchMap { order ->
                orderMarketDao
                    .observeOrderMarket(remoteId = order.getOrNull()?.marketId ?: 0)
                    .map(CurrentOrderWithMarketMapper(order))
            }
    }

    /**
     * The source observable is picked by category. Each emission is then switched into
     * RegularOrderCombiner, so a newer network emission cancels the combining work for an older
     * one.
     */
    override fun observeOrder(orderId: Int, orderCategory: OrderCategory): Observable<Optional<RegularOrder>> {
        return when (orderCategory) {
            OrderCategory.CategoryFree -> orderNetworkSource.observeFreeOrder(orderId = orderId)
            OrderCategory.CategoryFreePre -> orderNetworkSource.observeFreePreOrder(orderId = orderId)
            OrderCategory.CategoryMyQueue -> orderNetworkSource.observeMyQueueOrder(orderId = orderId)
            OrderCategory.CategoryMyPre -> orderNetworkSource.observeMyPreOrder(orderId = orderId)
            is OrderCategory.CategoryParking -> orderNetworkSource.observeParkingOrder(
                orderId = orderId,
                parkingId = orderCategory.parkingId
            )
            // Thrown while the call is being made, before any Observable exists, so the caller
            // gets an exception rather than an onError signal.
            OrderCategory.CategoryCurrent -> throw IllegalStateException("Not supported category for this method")
        }.switchMap(RegularOrderCombiner(orderCategory, this))
    }

    override fun observeDelayedAcceptOrder(
        orderId: Int,
        orderCategory: OrderCategory
    ): Observable<Optional<RegularOrderDelayedAccept>> {
        // Only the free and parking categories have a network order list here.
        val orderNetworkObservable: Observable<List<OrderResponse>> =
            when (orderCategory) {
                // For any other category, fromCallable emits a single empty list and completes, so
                // the finder sees one empty list.
                OrderCategory.CategoryFree -> orderNetwork.observeFreeOrders()
                is OrderCategory.CategoryParking -> orderNetwork.observeParkingOrders(parkingId = orderCategory.parkingId)
                else -> Observable.fromCallable { emptyList() }
            }

        // DelayedAcceptOrderFinder runs on every list emission and looks up orderId in the latest
        // list.
        return orderNetworkObservable.map(DelayedAcceptOrderFinder(orderId))
    }

    override fun observeOrderSettings(): Observable<OrderSettings> {
        return orderSettingsDao.observeOrderSettings(userId).map(OrderSettingsMapper)
    }

    override fun observeIsCurrentOrderExist(): Observable<Boolean> {
        // Reads the same DAO stream as observeCurrentOrder but skips the market join. It only
        // reduces each emission to a Boolean.
        return currentOrderDao.observeCurrentOrder(userId).map(CurrentOrderExistMapper)
    }

    override fun observeIsRefuseReasonsExist(): Observable<Boolean> {
        // Maps the refuse-reason row count stream to a Boolean.
        return refuseReasonDao.observeRefuseReasonsCount().map(RefuseReasonsExistMapper)
    }

    override fun observeOrdersInQueueCount(): Observable<Int> {
        return orderNetworkSource.observeOrdersInQueueCount()
    }

    override fun observeIsAlarmEnabled(): Observable<Boolean> {
        // Maps each alarm settings emission to a Boolean.
        return alarmNetwork.observeAlarmSettings().map(AlarmEnabledMapper)
    }

    /**
     * When the current crew state id changes, switchMap drops the DAO query for the old id, so
     * only the newest state is mapped.
     */
    override fun observeCrewState(): Observable<OrderCrewState> {
        return crewStateNetwork
            .observeCurrentCrewStateId()
            .switchMap { crewStateId -> crewStateDao.observeCrewState(crewStateId) }
            .map(OrderCrewStateMapper)
    }

    /**
     * Only contracts marked as current are queried. Emissions that OrderContractUriFilter rejects
     * for this orderId are dropped before ContractUriMapper turns the rest into a Uri.
     */
    override fun observeLeaseContract(orderId: Int): Observable<Uri> {
        return leaseContractDao
            .observeOrderContract(orderId = orderId, isCurrent = true)
            .filter(OrderContractUriFilter(orderId))
            .map(ContractUriMapper)
    }

    override fun observeServerTimeSettings(): Observable<ServerTimeSettings> {
        // combineLatest emits nothing until both server-time sources have emitted at least once.
        // After that it emits on every change of either one, pairing it with the latest value of
        // the other.
        return Observable.combineLatest(
            serverTimeNetwork.observeCrewGroupTimeOffset(),
            serverTimeNetwork.observeServerTimeZone(),
            BiFunction { timeOffsetMinutes, timeZoneMinutes ->
                ServerTimeSettingsCombiner(timeOffsetMinutes, timeZoneMinutes)
            }
        )
    }

    override fun getNavigatorSettings(): NavigatorSettings {
        // Built from preferences at call time, so this is a snapshot and later preference changes
        // are not pushed to callers.
        return NavigatorSettings(
            isMapNavigatorsEnabled = appPreference.isMapNavigatorEnabled,
            defaultMapNavigatorPackage = appPreference.mapNavigatorType,
            isAutoStartEnabled = appPreference.isUsedAutoStartNavigator
        )
    }

    override fun isNavigatorToAutoStart(orderId: Int): Boolean {
        return appPreference.isNavigatorToAutoStart(orderId)
    }

    override fun getCurrentTimeInMillis(): Long {
        // The stored server delta is added to the device clock. For example, a device time of
        // 1,000,000 ms with a delta of -5,000 gives 995,000.
        return System.currentTimeMillis() + appPreference.getServerTimeDelta()
    }

    override fun isUseFreeWaitingTime(): Boolean {
        return appTaximeter.isUseFreeWaitingTime
    }

    override fun getFreeWaitingTime(): Long {
        return appTaximeter.freeWaitingTime
    }

    override fun isUsePayWaiting(): Boolean {
        return appTaximeter.isUsePayWaiting
    }

    override fun getCurrentLocation(): GeoLocation? {
        // Null when the location source holds no last location.
        return locationSource.lastLocation
    }

    override fun getDistanceBetween(
        latitudeA: Double,
        longitudeA: Double,
        latitudeB: Double,
        longitudeB: Double
    ): Double? {
        // The nullable result of the location source is passed through unchanged, so callers must
        // handle null.
        return locationSource.getDistanceBetween(latitudeA, longitudeA, latitudeB, longitudeB)
    }

    override fun getTariffScriptButtons(): List<OrderTariffScriptButton> {
        // Each taximeter tariff script button is converted to the order-domain type, keeping the
        // order of the list.
        return appTaximeter.tariffScriptButtons.map { it.toOrderTariffScriptButton() }
    }

    override fun getClientNotOutSettings(): OrderClientNotOutSettings {
        // Both flags are read from the taximeter at call time.
        return OrderClientNotOutSettings(
            isClientNotOutVisible = appTaximeter.isClientNotOutVisible,
            isClientNotOutEnabled = appTaximeter.isClientNotOutEnabled
        )
    }

    /**
     * The delay in minutes and the delayed-accept flag are passed to the network source without
     * checks.
     */
    override fun acceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable {
        return orderNetworkSource.acceptOrder(orderId, minutes, isUsedDelayAccept)
    }

    override fun acceptCurrentOrder(orderId: Int, minutes: Int): Completable {
        return orderNetworkSource.acceptCurrentOrder(orderId = orderId, minutes = minutes)
    }

    override fun inQueueOrder(orderId: Int): Completable {
        return orderNetworkSource.inQueueOrder(orderId)
    }

    override fun inQueueOrderConfirm(orderId: Int): Completable {
        return orderNetworkSource.inQueueOrderConfirm(orderId)
    }

    override fun getPreOrder(orderId: Int): Completable {
        return orderNetworkSource.getPreOrder(orderId)
    }

    override fun getPreOrderConfirm(orderId: Int): Completable {
        return orderNetworkSource.getPreOrderConfirm(orderId)
    }

    override fun moveToAddress(orderId: Int): Completable {
        return orderNetworkSource.moveToAddress(orderId)
    }

    /**
     * useStartWaitingState is passed straight to the network source.
     */
    override fun atPlaceOrder(orderId: Int, useStartWaitingState: Boolean): Completable {
        return orderNetworkSource.atPlaceOrder(orderId = orderId, useStartWaitingState = useStartWaitingState)
    }

    override fun clientNotOut(orderId: Int): Completable {
        return orderNetworkSource.clientNotOut(orderId)
    }

    override fun clientInside(orderId: Int, actualWaitTime: Int): Completable {
        return orderNetworkSource.clientInside(orderId, actualWaitTime)
    }

    override fun startTaximeterWaiting() {
        // Runs at once on the calling thread. Unlike the commands around it, it returns no
        // Completable.
        appTaximeter.startWaiting()
    }

    override fun startClientWaiting(orderId: Int, waitDate: LocalDateTime): Completable {
        // fromAction defers the DAO write until subscription, so nothing is stored unless the
        // Completable is subscribed. The write runs on whatever scheduler the subscriber uses.
        return Completable.fromAction { currentOrderDao.updateCurrentOrderWaitDate(userId, orderId, waitDate) }
    }

    /**
     * The cancel methods differ only in which network-source call they use: regular, pre-order or
     * current order.
     */
    override fun cancelOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable {
        return orderNetworkSource.cancelOrder(orderId, refuseReasonId, refuseReasonComment)
    }

    override fun cancelPreOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable {
        return orderNetworkSource.cancelPreOrder(orderId, refuseReasonId, refuseReasonComment)
    }

    override fun cancelCurrentOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable {
        return orderNetworkSource.cancelCurrentOrder(orderId, refuseReasonId, refuseReasonComment)
    }

    override fun sendGetLeaseContract(orderId: Int): Observable<Boolean> {
        // Listens for lease-contract responses for this order only, then maps each to a success
        // flag on the io scheduler, since observeOn comes after the filter.
        return leaseContractNetwork
            .observeLeaseContract()
            .filter(LeaseContractResponseFilter(orderId))
            .observeOn(Schedulers.io())
            .map(LeaseContractSuccessMapper)
            .doOnSubscribe {
                // Sent from doOnSubscribe, so the request goes out only when someone subscribes to
                // the response stream. Each new subscription sends it again.
                leaseContractNetwork.sendGetLeaseContract(
                    orderId = orderId,
                    isCurrentOrder = true
                )
            }
    }

    override fun getIsAlarmLongPress(): Boolean {
        // Reads the alarm settings at call time and returns only the long-click flag.
        return alarmDelegate.getAlarmSettings().isUsedLongClick
    }

    override fun subscribeFreeOrders() {
        // The subscribe and unsubscribe methods only send requests and return nothing, so a failed
        // send is not reported here. Parking subscriptions are keyed by parkingId.
        orderNetwork.sendSubscribeFreeOrders()
    }

    override fun subscribeFreePreOrders() {
        orderNetwork.sendSubscribeFreePreOrders()
    }

    override fun subscribeParkingOrders(parkingId: Int) {
        orderNetwork.sendSubscribeParkingOrders(parkingId)
    }

    override fun unsubscribeFreeOrders() {
        orderNetwork.sendUnSubscribeFreeOrders()
    }

    override fun unsubscribeFreePreOrders() {
        orderNetwork.sendUnSubscribeFreePreOrders()
    }

    override fun unsubscribeParkingOrders(parkingId: Int) {
        orderNetwork.sendUnSubscribeParkingOrders(parkingId)
    }

    override fun connectDriverAndDispatcher() {
        // Starts a call through the call network and returns no result.
        callNetwork.startCalling()
    }

    override fun getUseRefuseButton(): Boolean {
        // The resource flag is inverted, so a true hide_refuse_button value gives false here.
        return !context.resources.getBoolean(R.bool.hide_refuse_button)
    }
}

/**
 * Maps a network order to the domain model. The accept date is set to LocalDateTime.MIN and the
 * hand-sum flag to false, since these are not taken from the response. The access status depends
 * only on isHangingOrder. The status is matched by enum constant name, so valueOf throws
 * IllegalArgumentException for a response status name that OrderStatus lacks. startAddressDate is
 * shifted by serverTimeOffset in hours: 10:00 with an offset of 3 becomes 13:00.
 * startAddressDateForPreOrder keeps the unshifted value.
 */
internal fun OrderResponse.toRegularOrder(
    isHangingOrder: Boolean,
    orderMarket: OrderMarket?,
    timeToStartAddress: Int,
): RegularOrderDomain {
    return RegularOrderDomain(
        orderId = this.orderId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = LocalDateTime.MIN,
        orderAccessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
        startWaitDate = this.startWaitDate,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isCanGetOrder = this.isCanGetOrder,
        timeToStartAddress = timeToStartAddress,
        startAddressDate = this.startAddressDate.plusHours(this.serverTimeOffset.toLong()),
        startAddressDateForPreOrder = this.startAddressDate,
        driverStartAddressDate = this.driverStartAddressDate,
        isPreOrder = this.isPreOrder,
        isSpecialEquipmentOrder = this.isSpecialEquipmentOrder,
        isMarketOrder = this.isMarketOrder,
        orderMarket = orderMarket,
        route = this.route,
        isHandSum = false,
        useLeaseContract = this.useLeaseContract,
        serverTimeOffset = this.serverTimeOffset,
    )
}

/**
 * Copies only the two delayed-accept fields from the response.
 */
internal fun OrderResponse.toRegularOrderDelayedAccept(): RegularOrderDelayedAccept {
    return RegularOrderDelayedAccept(
        firstRequestAcceptedTime = this.firstRequestAcceptedTime,
        driverSentOrderAcceptRequest = this.driverSentOrderAcceptRequest,
    )
}

/**
 * Maps the stored current order to the domain model. It uses the same name-based status lookup and
 * the same hour-based offset shift as the network mapping. Here the access status is derived from
 * the entity status, and isCanGetOrder is always true. Each stored route point is converted with
 * toRoutePoint, and acceptDate and isHandSum come from the entity.
 */
internal fun CurrentOrderEntity.toRegularOrder(orderMarket: OrderMarket?): RegularOrderDomain {
    return RegularOrderDomain(
        orderId = this.remoteId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = this.acceptDate,
        orderAccessStatus = this.status.toOrderAccessStatus(),
        startWaitDate = this.startWaitDate,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isCanGetOrder = true,
        timeToStartAddress = this.timeToStartAddress,
        startAddressDate = this.startAddressDate.plusHours(this.serverTimeOffset.toLong()),
        startAddressDateForPreOrder = this.startAddressDate,
        driverStartAddressDate = this.driverStartAddressDate,
        isPreOrder = this.isPreOrder,
        isSpecialEquipmentOrder = this.isSpecialEquipmentOrder,
        isMarketOrder = this.isMarketOrder,
        orderMarket = orderMarket,
        route = this.route.map { it.toRoutePoint() },
        isHandSum = this.isHandSum,
        useLeaseContract = this.useLeaseContract,
        serverTimeOffset = this.serverTimeOffset,
    )
}
