/*
 * Serves the order list screens by mapping network order streams into domain orders and by reading
 * per-user settings from local DAOs and preferences. Every list operation branches on
 * OrderListCategory, so observeOrders, subscribeOrders and unsubscribeOrders must stay in step for
 * each category. The observe methods add no schedulers of their own, and the model adds
 * subscribeOn. Order actions go to OrderNetworkSource unchanged.
 */
package ru.zenrenix.www.order.orderlist.data

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderNetworkSource
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory
import ru.zenrenix.www.order.orderlist.domain.OrderListRepository

class OrderListRepositoryImpl @Inject constructor(
    userSource: UserSource,
    private val orderNetwork: OrderNetwork,
    private val orderNetworkSource: OrderNetworkSource,
    private val orderSettingsDao: OrderSettingsDao,
    private val localeSettingsDao: LocaleSettingsDao,
    private val currentOrderDao: CurrentOrderDao,
    private val orderTariffDao: OrderTariffDao,
    private val appPreference: AppPreference
) : OrderListRepository {

    /**
     * Taken once at construction from userSource, which is not kept. The settings and current
     * order queries below use this id for the repository's whole life.
     */
    private val userId = userSource.user.id

    override fun observeOrders(orderCategory: OrderListCategory): Observable<List<OrderListOrder>> {
        // Used as an expression, so it must cover every category. Parking passes its own id to
        // pick that lot's stream.
        val orders = when (orderCategory) {
            OrderListCategory.CategoryFree -> orderNetwork.observeFreeOrders()
            OrderListCategory.CategoryFreePre -> orderNetwork.observeFreePreOrders()
            OrderListCategory.CategoryMyQueue -> orderNetwork.observeMyQueueOrders()
            OrderListCategory.CategoryMyPre -> orderNetwork.observeMyPreOrders()
            is OrderListCategory.CategoryParking -> orderNetwork.observeParkingOrders(orderCategory.parkingId)
        }
        // Maps each emitted list order by order on the thread the network stream emits on.
        // toOrderListOrder makes one tariff DAO lookup per order. An empty list stays empty.
        return orders.map { list -> list.map { it.toOrderListOrder() } }
    }

    override fun observeOrderSettings(): Observable<OrderSettings> =
        orderSettingsDao.observeOrderSettings(userId).map { it.toOrderSettings() }

    override fun observeLocaleSettings(): Observable<LocaleSettings> =
        localeSettingsDao.observeLocaleSettings().map { it.toLocaleSettings() }

    /**
     * True while the DAO's Optional holds a current order row for this user, and false when it is
     * empty.
     */
    override fun observeIsCurrentOrderExist(): Observable<Boolean> =
        currentOrderDao.observeCurrentOrder(userId).map { it.isPresent }

    /**
     * The queue count comes from OrderNetworkSource, the same source as the order actions below,
     * not from OrderNetwork.
     */
    override fun observeOrdersInQueueCount(): Observable<Int> = orderNetworkSource.observeOrdersInQueueCount()

    /**
     * Read from preferences on each call rather than observed, so a change shows only when this is
     * called again. The model calls it once per observeSettings subscription.
     */
    override fun getNavigatorSettings(): NavigatorSettings = NavigatorSettings(
        isMapNavigatorsEnabled = appPreference.isMapNavigatorEnabled,
        defaultMapNavigatorPackage = appPreference.mapNavigatorType,
        isAutoStartEnabled = appPreference.isUsedAutoStartNavigator
    )

    /**
     * Returns nothing, and the model runs it inside Completable.fromAction on the io scheduler, so
     * an exception thrown here becomes that Completable's error. For the two own lists, a get
     * request is sent in place of a subscription.
     */
    override fun subscribeOrders(orderCategory: OrderListCategory) {
        when (orderCategory) {
            OrderListCategory.CategoryFree -> orderNetwork.sendSubscribeFreeOrders()
            OrderListCategory.CategoryFreePre -> orderNetwork.sendSubscribeFreePreOrders()
            OrderListCategory.CategoryMyQueue -> orderNetwork.sendGetMyQueueOrders()
            OrderListCategory.CategoryMyPre -> orderNetwork.sendGetMyPreOrders()
            is OrderListCategory.CategoryParking -> orderNetwork.sendSubscribeParkingOrders(orderCategory.parkingId)
        }
    }

    /**
     * Parking is unsubscribed by parkingId, so the same CategoryParking passed to subscribeOrders
     * must be passed here to stop that lot's feed.
     */
    override fun unsubscribeOrders(orderCategory: OrderListCategory) {
        when (orderCategory) {
            OrderListCategory.CategoryFree -> orderNetwork.sendUnSubscribeFreeOrders()
            OrderListCategory.CategoryFreePre -> orderNetwork.sendUnSubscribeFreePreOrders()
            is OrderListCategory.CategoryParking -> orderNetwork.sendUnSubscribeParkingOrders(orderCategory.parkingId)
            // The driver's own lists are asked for, not subscribed to.
            OrderListCategory.CategoryMyQueue, OrderListCategory.CategoryMyPre -> Unit
        }
    }

    /**
     * minutes and isUsedDelayAccept arrive already worked out by OrderListModel.acceptOrder, and
     * nothing is checked here.
     */
    override fun acceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable =
        orderNetworkSource.acceptOrder(orderId, minutes, isUsedDelayAccept)

    override fun inQueueOrder(orderId: Int): Completable = orderNetworkSource.inQueueOrder(orderId)

    override fun inQueueOrderConfirm(orderId: Int): Completable = orderNetworkSource.inQueueOrderConfirm(orderId)

    override fun getPreOrder(orderId: Int): Completable = orderNetworkSource.getPreOrder(orderId)

    override fun getPreOrderConfirm(orderId: Int): Completable = orderNetworkSource.getPreOrderConfirm(orderId)

    /**
     * Maps one network order to the list model. status is converted by name with valueOf, which
     * throws IllegalArgumentException if OrderStatus has no constant of that name; that fails the
     * whole list stream inside map. tariff is the local tariff's name, or an empty string when
     * tariffId is null or the DAO has no such tariff. Zones are empty strings, attributes is an
     * empty list, orderMarket is null and isCurrentOrder is false. stopAddressSize keeps only the
     * count of stop addresses.
     */
    fun OrderResponse.toOrderListOrder(): OrderListOrder = OrderListOrder(
        remoteId = orderId,
        status = OrderStatus.valueOf(status.name),
        orderAccessStatus = status.toOrderAccessStatus(),
        isCurrentOrder = false,
        isConfirmed = isConfirmed,
        isConfirmedInMyQueue = isConfirmedInMyQueue,
        isConfirmedInMyPre = isConfirmedInMyPre,
        isCanGetOrder = isCanGetOrder,
        distanceToStartAddress = distanceToStartAddress,
        timeToStartAddress = timeToStartAddress,
        startAddressDate = startAddressDate,
        isStartAddressDateEnabledForNotPreOrder = isStartAddressDateEnabledForNotPreOrder,
        distanceWay = distanceWay,
        distanceWayTime = distanceWayTime,
        tariff = tariffId?.let { orderTariffDao.getTariff(it)?.name }.orEmpty(),
        sum = sum,
        isUsedAccountPay = isUsedAccountPay,
        isUsedBonusPay = isUsedBonusPay,
        isUsedBankCardPay = isUsedBankCardPay,
        isUsedCashPay = isUsedCashPay,
        isUsedQrCodePay = isUsedQrCodePay,
        startAddressFull = startAddressFull,
        startAddressShort = startAddressShort,
        stopAddressSize = stopAddress.size,
        finishAddress = finishAddress,
        startAddressZone = "",
        finishAddressZone = "",
        isPreOrder = isPreOrder,
        isRealPreOrder = isRealPreOrder,
        isAuctionOrder = isAuctionOrder,
        isCombineOrder = isCombineOrder,
        combineOrdersSize = combineOrdersCount,
        isSpecialEquipmentOrder = isSpecialEquipmentOrder,
        marketTariff = marketServiceName,
        isMarketOrder = isMarketOrder,
        orderMarket = null,
        isCountryOrder = isCountryOrder,
        isBetweenCityOrder = isBetweenCityOrder,
        isHourlyOrder = isHourlyOrder,
        isPrizeOrder = isPrizeOrder,
        isMobileAppOrder = isMobileAppOrder,
        route = route,
        attributes = emptyList(),
        comment = comment,
        serverTimeOffset = serverTimeOffset,
        firstRequestAcceptedTime = firstRequestAcceptedTime,
        driverSentOrderAcceptRequest = driverSentOrderAcceptRequest
    )
}
