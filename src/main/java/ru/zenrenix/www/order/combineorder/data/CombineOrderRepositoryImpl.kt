/*
 * Builds the CombineOrder model for the order screen and forwards that screen's order actions to
 * the network. The current order comes from the database stream and is combined with the streams
 * for its parts and attributes. Any other order comes from a server list chosen by OrderCategory
 * and is combined with the parking, order settings and locale settings streams. Both paths turn
 * tariff and zone ids into names and map the result through the toCombineOrder extensions. The
 * remaining methods pass settings, location, crew state and lease contract streams through with
 * small mappings, and hand accept, cancel and order-part actions to OrderNetworkSource as
 * Completables.
 */
package ru.zenrenix.www.order.combineorder.data

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.util.Optional
import javax.inject.Inject

import ru.zenrenix.www.core.data.LocaleSource
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao
import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderAttributeDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao
import ru.zenrenix.www.core.data.database.dao.refusereason.RefuseReasonDao
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao
import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.alarm.AlarmNetwork
import ru.zenrenix.www.core.data.network.call.CallNetwork
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork
import ru.zenrenix.www.core.data.network.parking.ParkingResponse
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.combineorder.domain.CombineOrder
import ru.zenrenix.www.order.combineorder.domain.CombineOrderDelayedAccept
import ru.zenrenix.www.order.combineorder.domain.CombineOrderPart
import ru.zenrenix.www.order.combineorder.domain.CombineOrderRepository
import ru.zenrenix.www.order.core.data.calcTimeToStartAddress
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.data.toOrderTariffScriptButton
import ru.zenrenix.www.order.core.data.toRoutePoint
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderNetworkSource
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus

/**
 * Maps the stored current order, with names, parts and attributes already resolved by the caller.
 * canGetOrder is fixed to true and showOrderSum is the inverse of isHandSum. Status is converted
 * by enum name, so a stored status whose name has no OrderStatus constant makes valueOf throw
 * IllegalArgumentException.
 */
fun CurrentOrderEntity.toCombineOrder(
    parts: List<CombineOrderPart>,
    tariff: String,
    startAddressZone: String,
    stopAddressZones: List<String>,
    finishAddressZone: String,
    attributes: List<Attribute>,
): CombineOrder {
    return CombineOrder(
        remoteId = this.remoteId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = this.acceptDate,
        accessStatus = this.status.toOrderAccessStatus(),
        isPreOrder = this.isPreOrder,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        canGetOrder = true,
        tariff = tariff,
        sum = this.sum,
        isUsedAccountPay = this.isUsedAccountPay,
        isUsedBonusPay = this.isUsedBonusPay,
        isUsedBankCardPay = this.isUsedBankCardPay,
        isUsedCashPay = this.isUsedCashPay,
        isUsedQrCodePay = this.isUsedQrCodePay,

        isCountryOrder = this.isCountryOrder,
        isBetweenCityOrder = this.isBetweenCityOrder,
        isHourlyOrder = this.isHourlyOrder,
        isPrizeOrder = this.isPrizeOrder,
        isMobileAppOrder = this.isMobileAppOrder,
        isMarketOrder = this.isMarketOrder,

        startAddressDate = this.startAddressDate,
        timeToStartAddress = this.timeToStartAddress,
        distanceToStartAddress = this.distanceToStartAddress,
        isStartAddressDateEnabledForNotPreOrder = this.isStartAddressDateEnabledForNotPreOrder,
        startAddressShort = this.startAddressShort,
        startAddressFull = this.startAddressFull,
        stopAddress = this.stopAddress,
        finishAddress = this.finishAddress,
        startAddressZone = startAddressZone,
        stopAddressZones = stopAddressZones,
        finishAddressZone = finishAddressZone,
        route = this.route.map { it.toRoutePoint() },
        parts = parts,

        attributes = attributes,
        comment = this.comment,
        showOrderSum = !this.isHandSum,
        isLeaseContract = this.useLeaseContract,

        serverTimeOffset = this.serverTimeOffset,
    )
}

/**
 * Maps a server list entry. It has no accept date, so acceptDate is LocalDateTime.MIN. Access
 * status comes only from isHangingOrder: true gives HANGING_ORDER and false gives OTHER.
 * timeToStartAddress is the caller's computed value, not the response field. showOrderSum and
 * serverTimeOffset are not passed, so they take the CombineOrder defaults.
 */
fun OrderResponse.toCombineOrder(
    isHangingOrder: Boolean,
    tariff: String,
    startAddressZone: String,
    stopAddressZones: List<String>,
    finishAddressZone: String,
    timeToStartAddress: Int,
    attributes: List<Attribute>,
): CombineOrder {
    return CombineOrder(
        remoteId = this.orderId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = LocalDateTime.MIN,
        accessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
        isPreOrder = this.isPreOrder,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        canGetOrder = this.isCanGetOrder,
        tariff = tariff,
        sum = this.sum,
        isUsedAccountPay = this.isUsedAccountPay,
        isUsedBonusPay = this.isUsedBonusPay,
        isUsedBankCardPay = this.isUsedBankCardPay,
        isUsedCashPay = this.isUsedCashPay,
        isUsedQrCodePay = this.isUsedQrCodePay,

        isCountryOrder = this.isCountryOrder,
        isBetweenCityOrder = this.isBetweenCityOrder,
        isHourlyOrder = this.isHourlyOrder,
        isPrizeOrder = this.isPrizeOrder,
        isMobileAppOrder = this.isMobileAppOrder,
        isMarketOrder = this.isMarketOrder,

        startAddressDate = this.startAddressDate,
        timeToStartAddress = timeToStartAddress,
        distanceToStartAddress = this.distanceToStartAddress,
        isStartAddressDateEnabledForNotPreOrder = this.isStartAddressDateEnabledForNotPreOrder,
        startAddressShort = this.startAddressShort,
        startAddressFull = this.startAddressFull,
        stopAddress = this.stopAddress,
        finishAddress = this.finishAddress,
        startAddressZone = startAddressZone,
        stopAddressZones = stopAddressZones,
        finishAddressZone = finishAddressZone,
        route = this.route,
        parts = this.combineOrderParts.map { it.toCombineOrderPart() },

        attributes = attributes,
        comment = this.comment,
        isLeaseContract = this.useLeaseContract,
    )
}

/**
 * Converts a stored part. startAddress comes from the part's single startAddress field, and each
 * route point is converted with toRoutePoint.
 */
private fun CurrentCombineOrderPartEntity.toCombineOrderPart(): CombineOrderPart {
    return CombineOrderPart(
        remoteId = this.remoteId,
        status = OrderStatus.valueOf(this.status.name),
        clientName = this.clientName,
        customerName = this.customerName,
        startAddress = this.startAddress,
        stopAddress = this.stopAddress,
        finishAddress = this.finishAddress,
        route = this.route.map { it.toRoutePoint() },
        isLeaseContract = this.useLeaseContract,
        customerPhone = this.customerPhone,
    )
}

/**
 * Converts a server part. It uses startAddressFull as startAddress and keeps the route as it is.
 * isLeaseContract is not passed, so that field takes the CombineOrderPart default, unlike the
 * entity mapper.
 */
private fun OrderResponse.toCombineOrderPart(): CombineOrderPart {
    return CombineOrderPart(
        remoteId = this.orderId,
        status = OrderStatus.valueOf(this.status.name),
        clientName = this.clientName,
        customerName = this.customerName,
        startAddress = this.startAddressFull,
        stopAddress = this.stopAddress,
        finishAddress = this.finishAddress,
        route = this.route,
        customerPhone = this.customerPhone,
    )
}

/**
 * Carries the time of the first accept request and the flag showing that the driver already sent
 * an accept request.
 */
fun OrderResponse.toCombineOrderDelayedAccept() = CombineOrderDelayedAccept(this.firstRequestAcceptedTime, this.driverSentOrderAcceptRequest)

/**
 * The combined order: the current one from the database (with its parts), any other from the
 * server's order lists; tariff and zone names and attributes are looked up in the local tables.
 */
class CombineOrderRepositoryImpl @Inject constructor(
    userSource: UserSource,
    @ApplicationContext private val context: Context,
    private val locationSource: LocationSource,
    private val orderNetworkSource: OrderNetworkSource,
    private val appPreference: AppPreference,
    private val parkingNetwork: ParkingNetwork,
    private val alarmNetwork: AlarmNetwork,
    private val crewStateNetwork: CrewStateNetwork,
    private val taximeterNetwork: TaximeterNetwork,
    private val currentOrderDao: CurrentOrderDao,
    private val currentOrderAttributeDao: CurrentOrderAttributeDao,
    private val tariffDao: OrderTariffDao,
    private val localeSettingsDao: LocaleSettingsDao,
    private val attributeDao: AttributeDao,
    private val orderSettingsDao: OrderSettingsDao,
    private val currentCombineOrderPartDao: CurrentCombineOrderPartDao,
    private val crewStateDao: CrewStateDao,
    private val refuseReasonDao: RefuseReasonDao,
    private val zoneDao: ZoneDao,
    private val appTaximeter: AppTaximeter,
    private val alarmDelegate: AlarmDelegate,
    private val orderNetwork: OrderNetwork,
    private val callNetwork: CallNetwork,
    private val leaseContractNetwork: LeaseContractNetwork,
    private val leaseContractDao: LeaseContractDao,
    private val localeSource: LocaleSource,
) : CombineOrderRepository {

    // Read once when the repository is constructed. Every DAO query below uses this id for the
    // whole life of the instance, even if the user source changes later.
    private val userId = userSource.user.id

    // A getter, so each mapping reads the locale at that moment. Attribute names therefore follow
    // a locale change at the next emission.
    private val langCode: String
        get() = localeSource.getCurrentLocale().language

    // A null id and an id with no tariff row both give an empty string. The id is narrowed with
    // toInt, so 12L looks up tariff 12.
    private fun tariffName(id: Number?): String = id?.let { tariffDao.getTariff(it.toInt())?.name }.orEmpty()

    // Loads the whole zone table on every call. It returns names in the order of the given ids and
    // an empty string for an unknown id, so the result always has ids.size entries.
    private fun zoneNames(ids: List<Int>): List<String> {
        val zones = zoneDao.selectAllZones().associate { it.id to it.name }
        return ids.map { zones[it].orEmpty() }
    }

    // Emits false whenever this user has no current order row.
    override fun observeIsCurrentOrderExist(): Observable<Boolean> =
        currentOrderDao.observeCurrentOrder(userId).map { it.isPresent }

    // switchMap drops the part and attribute streams of the previous row whenever the current
    // order row changes, so emissions for an old order id do not mix with the new one. An absent
    // row emits Optional.empty at once.
    override fun observeCurrentOrder(): Observable<Optional<CombineOrder>> =
        currentOrderDao.observeCurrentOrder(userId).switchMap { optOrder ->
            if (!optOrder.isPresent) return@switchMap Observable.just(Optional.empty<CombineOrder>())
            val order = optOrder.get()
            // combineLatest emits nothing until both the parts and the attributes have emitted
            // once; after that it re-maps on every change of either.
            Observable.combineLatest(
                currentCombineOrderPartDao.observeOrderParts(order.id),
                currentOrderAttributeDao.observeCurrentOrderAttributes(order.id)
            ) { parts, attributes ->
                val zones = zoneNames(listOf(order.startAddressZoneId, order.finishAddressZoneId) + order.stopAddressZoneIds)
                // Zone ids are passed as start, finish, then stops, so zones[0] is the start,
                // zones[1] the finish and drop(2) the stops. For start 5, finish 7 and stops [3,
                // 9], the list is [5, 7, 3, 9]. The zone and tariff tables are read synchronously
                // on the emitting thread.
                Optional.of(
                    order.toCombineOrder(
                        parts = parts.map { it.toCombineOrderPart() },
                        tariff = tariffName(order.tariffId),
                        startAddressZone = zones[0],
                        stopAddressZones = zones.drop(2),
                        finishAddressZone = zones[1],
                        attributes = attributes.map { it.toAttribute(langCode) }
                    )
                )
            }
        }

    // Observes an order other than the current one. For CategoryCurrent, observeServerOrder throws
    // IllegalStateException while this method runs, before any Observable is returned.
    override fun observeCombineOrder(orderId: Int, orderCategory: OrderCategory): Observable<Optional<CombineOrder>> {
        // Only a parking category watches its parking. Other categories get a single empty
        // Optional, which combineLatest keeps as the latest value, so it can still emit without
        // parking data.
        val parkingObservable = when (orderCategory) {
            is OrderCategory.CategoryParking -> parkingNetwork.observeParking(orderCategory.parkingId.toLong())
            else -> Observable.just(Optional.empty<ParkingResponse>())
        }
        // The parking stream is built once outside switchMap. It is resubscribed for each server
        // emission, and the previous combination is disposed.
        return observeServerOrder(orderId, orderCategory).switchMap { optOrder ->
            if (!optOrder.isPresent) return@switchMap Observable.just(Optional.empty<CombineOrder>())
            val order = optOrder.get()
            // An order counts as hanging only for a parking category whose parking is present and
            // reports zero cars. carsCount 0 gives HANGING_ORDER, while carsCount 2 or an empty
            // Optional gives OTHER. The stream re-emits when the parking, order settings or locale
            // settings change.
            Observable.combineLatest(
                parkingObservable,
                orderSettingsDao.observeOrderSettings(userId),
                localeSettingsDao.observeLocaleSettings()
            ) { optParking: Optional<ParkingResponse>, orderSettings: OrderSettingsEntity, localeSettings: LocaleSettingsEntity ->
                val isHangingOrder = orderCategory is OrderCategory.CategoryParking &&
                    optParking.isPresent && optParking.get().carsCount == 0
                // Uses the same start, finish, stops layout as observeCurrentOrder, so the indices
                // below match.
                val zones = zoneNames(listOf(order.startAddressZoneId, order.finishAddressZoneId) + order.stopAddressZoneIds)
                // timeToStartAddress is recomputed by calcTimeToStartAddress from the server's
                // time and distance, this user's order settings, the locale settings and the
                // stored server time delta, instead of being copied. Attributes come from the
                // values in the response.
                Optional.of(
                    order.toCombineOrder(
                        isHangingOrder = isHangingOrder,
                        tariff = tariffName(order.tariffId),
                        startAddressZone = zones[0],
                        stopAddressZones = zones.drop(2),
                        finishAddressZone = zones[1],
                        timeToStartAddress = calcTimeToStartAddress(
                            order.timeToStartAddress,
                            order.distanceToStartAddress,
                            orderSettings,
                            localeSettings,
                            appPreference.getServerTimeDelta()
                        ),
                        attributes = order.toAttributes()
                    )
                )
            }
        }
    }

    // Picks the server stream for the category; the when covers every category. CategoryCurrent
    // has no server list here and throws, because the current order is served only by
    // observeCurrentOrder.
    private fun observeServerOrder(orderId: Int, orderCategory: OrderCategory): Observable<Optional<OrderResponse>> =
        when (orderCategory) {
            OrderCategory.CategoryFree -> orderNetworkSource.observeFreeOrder(orderId = orderId)
            OrderCategory.CategoryFreePre -> orderNetworkSource.observeFreePreOrder(orderId = orderId)
            OrderCategory.CategoryMyQueue -> orderNetworkSource.observeMyQueueOrder(orderId = orderId)
            OrderCategory.CategoryMyPre -> orderNetworkSource.observeMyPreOrder(orderId = orderId)
            is OrderCategory.CategoryParking -> orderNetworkSource.observeParkingOrder(orderId, orderCategory.parkingId)
            OrderCategory.CategoryCurrent -> throw IllegalStateException("Not supported category for this method")
        }

    // Loads all known attribute definitions on each call, keyed by remote id. Disabled values and
    // values whose id has no local definition are dropped, and each kept value passes its typed
    // fields to toAttribute.
    private fun OrderResponse.toAttributes(): List<Attribute> {
        val known = attributeDao.getAttributes().associateBy { it.attributeEntity.remoteId }
        return attributes.filter { it.isEnabled }.mapNotNull { value ->
            known[value.id]?.toAttribute(langCode, value.boolValue, value.strValue, value.floatValue, value.doubleValue)
        }
    }

    override fun observeDelayedAcceptOrder(
        orderId: Int,
        orderCategory: OrderCategory
    ): Observable<Optional<CombineOrderDelayedAccept>> {
        // Only the free and parking lists are searched. Any other category emits one empty list,
        // and so one empty Optional.
        val orders: Observable<List<OrderResponse>> = when (orderCategory) {
            OrderCategory.CategoryFree -> orderNetwork.observeFreeOrders()
            is OrderCategory.CategoryParking -> orderNetwork.observeParkingOrders(parkingId = orderCategory.parkingId)
            else -> Observable.just(emptyList())
        }
        // Finds the first entry with this id whose driver already sent an accept request. A
        // matching id without that flag gives an empty Optional.
        return orders.map { list ->
            Optional.ofNullable(list.find { it.orderId == orderId && it.driverSentOrderAcceptRequest })
                .map { it.toCombineOrderDelayedAccept() }
        }
    }

    override fun observeOrdersInQueueCount(): Observable<Int> = orderNetworkSource.observeOrdersInQueueCount()

    // switchMap moves to the DAO stream of each new crew state id. The entity name must match an
    // OrderCrewState constant, or valueOf throws.
    override fun observeCrewState(): Observable<OrderCrewState> =
        crewStateNetwork.observeCurrentCrewStateId()
            .switchMap { crewStateId -> crewStateDao.observeCrewState(crewStateId) }
            .map { OrderCrewState.valueOf(it.name) }

    override fun observeOrderSettings(): Observable<OrderSettings> =
        orderSettingsDao.observeOrderSettings(userId).map { it.toOrderSettings() }

    override fun observeIsAlarmEnabled(): Observable<Boolean> =
        alarmNetwork.observeAlarmSettings().map { it.isAlarmEnabled }

    // The explicit type argument widens the stream to Boolean?, so the nullable first element of
    // the pair passes through.
    override fun observeIsUsedTaximeter(): Observable<Boolean?> =
        taximeterNetwork.observeCalcSumParams().map<Boolean?> { it.first }

    // True when at least one refuse reason is stored.
    override fun observeIsRefuseReasonsExist(): Observable<Boolean> =
        refuseReasonDao.observeRefuseReasonsCount().map { it > 0 }

    override fun observeLocaleSettings(): Observable<LocaleSettings> =
        localeSettingsDao.observeLocaleSettings().map { it.toLocaleSettings() }

    override fun observeLocation(): Observable<GeoLocation> = locationSource.observeLocation()

    override fun getTariffScriptButtons(): List<OrderTariffScriptButton> =
        appTaximeter.tariffScriptButtons.map { it.toOrderTariffScriptButton() }

    // The local clock shifted by the stored server delta: a local time of 1000 ms and a delta of
    // 250 ms give 1250 ms.
    override fun getCurrentTimeInMillis(): Long = System.currentTimeMillis() + appPreference.getServerTimeDelta()

    override fun getIsAlarmLongPress(): Boolean = alarmDelegate.getAlarmSettings().isUsedLongClick

    override fun getNavigatorSettings(): NavigatorSettings = NavigatorSettings(
        isMapNavigatorsEnabled = appPreference.isMapNavigatorEnabled,
        defaultMapNavigatorPackage = appPreference.mapNavigatorType,
        isAutoStartEnabled = appPreference.isUsedAutoStartNavigator
    )

    override fun isNavigatorToAutoStart(orderId: Int): Boolean = appPreference.isNavigatorToAutoStart(orderId)

    // The resource flag hides the button, so its value is inverted: true in resources gives false
    // here.
    override fun getUseRefuseButton(): Boolean = !context.resources.getBoolean(R.bool.hide_refuse_button)

    override fun getDistanceBetween(
        latitudeA: Double,
        longitudeA: Double,
        latitudeB: Double,
        longitudeB: Double
    ): Double? = locationSource.getDistanceBetween(latitudeA, longitudeA, latitudeB, longitudeB)

    // The request is sent from doOnSubscribe, so each subscription sends one request for the
    // current order. Replies for other order ids are filtered out, and the success mapping and
    // everything downstream run on the io scheduler.
    override fun sendGetLeaseContract(orderId: Int): Observable<Boolean> =
        leaseContractNetwork.observeLeaseContract()
            .filter { it.orderId == orderId }
            .observeOn(Schedulers.io())
            .map { it.success }
            .doOnSubscribe { leaseContractNetwork.sendGetLeaseContract(orderId = orderId, isCurrentOrder = true) }

    // Contract rows without a URI are skipped, so the stream emits only after a URI is stored. The
    // non-null assertion relies on that filter.
    override fun observeLeaseContract(orderId: Int): Observable<Uri> =
        leaseContractDao.observeOrderContract(orderId = orderId, isCurrent = true)
            .filter { it.contractUri != null }
            .map { it.contractUri!! }

    // This method and the action methods below pass their arguments to orderNetworkSource
    // unchanged. They return its Completable as is, with no extra scheduling and no local writes
    // here.
    override fun acceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable =
        orderNetworkSource.acceptOrder(orderId, minutes, isUsedDelayAccept)

    override fun acceptCurrentOrder(orderId: Int, minutes: Int): Completable =
        orderNetworkSource.acceptCurrentOrder(orderId, minutes)

    override fun cancelOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable =
        orderNetworkSource.cancelOrder(orderId, refuseReasonId, refuseReasonComment)

    override fun cancelCurrentOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable =
        orderNetworkSource.cancelCurrentOrder(orderId, refuseReasonId, refuseReasonComment)

    override fun cancelPreOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable =
        orderNetworkSource.cancelPreOrder(orderId, refuseReasonId, refuseReasonComment)

    override fun finishOrder(): Completable = orderNetworkSource.finishOrder()

    override fun clientInside(orderId: Int): Completable = orderNetworkSource.clientInside(orderId, 0)

    override fun finishOrderPart(orderPartId: Int): Completable = orderNetworkSource.finishOrderPart(orderPartId)

    // Marks the move as part of a combined order through isCombineOrder = true.
    override fun moveToAddress(orderId: Int): Completable = orderNetworkSource.moveToAddress(orderId, isCombineOrder = true)

    override fun inQueueOrder(orderId: Int): Completable = orderNetworkSource.inQueueOrder(orderId)

    override fun inQueueOrderConfirm(orderId: Int): Completable = orderNetworkSource.inQueueOrderConfirm(orderId)

    override fun getPreOrder(orderId: Int): Completable = orderNetworkSource.getPreOrder(orderId)

    override fun getPreOrderConfirm(orderId: Int): Completable = orderNetworkSource.getPreOrderConfirm(orderId)

    // The part-level actions take a part id, not the id of the combined order.
    override fun atPlaceOrderPart(orderPartId: Int): Completable = orderNetworkSource.atPlaceOrderPart(orderPartId)

    override fun clientInsideOrderPart(orderPartId: Int): Completable = orderNetworkSource.clientInsideOrderPart(orderPartId)

    override fun clientNotOutOrderPart(orderPartId: Int): Completable = orderNetworkSource.clientNotOutOrderPart(orderPartId)

    override fun setOrderPartStopChecked(orderPartId: Int): Completable = orderNetworkSource.setOrderPartStopChecked(orderPartId)

    // Starts a call through callNetwork and returns nothing, so the caller gets no result or error
    // from here.
    override fun connectDriverAndDispatcher() {
        callNetwork.startCalling()
    }

    // The subscribe and unsubscribe methods only send messages. Nothing here records whether a
    // subscription is active, so callers must pair them, and repeated calls send repeated
    // messages.
    override fun subscribeFreeOrders() {
        orderNetwork.sendSubscribeFreeOrders()
    }

    override fun unsubscribeFreeOrders() {
        orderNetwork.sendUnSubscribeFreeOrders()
    }

    override fun subscribeFreePreOrders() {
        orderNetwork.sendSubscribeFreePreOrders()
    }

    override fun unsubscribeFreePreOrders() {
        orderNetwork.sendUnSubscribeFreePreOrders()
    }

    // Parking subscriptions are per parking id, so unsubscribe with the same id that was
    // subscribed.
    override fun subscribeParkingOrders(parkingId: Int) {
        orderNetwork.sendSubscribeParkingOrders(parkingId)
    }

    override fun unsubscribeParkingOrders(parkingId: Int) {
        orderNetwork.sendUnSubscribeParkingOrders(parkingId)
    }
}
