/*
 * Turns orders from three sources into OrderInfo values for the order card and exposes them as
 * RxJava streams: the stored current order, the stored parts of a combined current order, and
 * orders the server pushes per list category. Each stream starts from a DAO or network observable,
 * collapses to Optional.empty when the order is missing, and otherwise maps the record through one
 * of the top-level toOrderInfo mappers. Tariff, zone, equipment-type and client names are looked
 * up synchronously inside those operators, on every emission. The user id is read once when the
 * repository is built. The locale is read on every access. The remaining methods forward settings,
 * server time, chat counts and lease contracts from their own sources.
 */
package ru.zenrenix.www.order.core.data.orderinfo

import android.net.Uri
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.LocaleSource
import ru.zenrenix.www.core.data.database.dao.ClientDao
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderAttributeDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffDao
import ru.zenrenix.www.core.data.database.dao.specialequipment.SpecialEquipmentTypeDao
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.servertime.ServerTimeNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.presentation.extensions.getOrNull
import ru.zenrenix.www.order.core.data.toOrderMarket
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoRepository
import ru.zenrenix.www.order.regularorder.domain.ServerTimeSettings
import ru.zenrenix.www.core.data.database.entity.ClientEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.OrderCreationWayResponse
import ru.zenrenix.www.core.data.network.order.OrderPaymentSystemResponse
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderClientCallStatus
import ru.zenrenix.www.order.core.domain.OrderClientSmsStatus
import ru.zenrenix.www.order.core.domain.OrderClientType
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfo
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoClient
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus

/**
 * Builds card data for one part of a combined order, which carries only addresses, contacts and
 * statuses. Tariff, cost, payment flags, zones and attributes get empty, zero or false defaults.
 * The start date is shifted by serverTimeOffset hours, so 10:00 with an offset of 3 becomes 13:00.
 * The statuses are converted with valueOf on the enum name, which throws IllegalArgumentException
 * if the target enum has no constant of that name.
 */
private fun CurrentCombineOrderPartEntity.toOrderInfo(client: OrderInfoClient?): OrderInfo {
    return OrderInfo(
        remoteId = this.remoteId,
        orderAccessStatus = this.status.toOrderAccessStatus(),
        orderStatus = OrderStatus.valueOf(this.status.name),
        client = client,
        customerName = customerName,
        passengerName = passengerName,
        customerPhone = customerPhone,
        clientSmsStatus = OrderClientSmsStatus.valueOf(this.smsStatus.name),
        clientCallStatus = OrderClientCallStatus.valueOf(this.callStatus.name),
        tariff = "",
        cost = 0F,
        usedAccountPay = false,
        usedBonusPay = false,
        usedBankCardPay = false,
        usedCashPay = false,
        usedQrCodePay = false,
        marketTariff = "",
        orderMarket = null,
        marketServiceName = "",
        isMarketOrder = false,
        distanceToStartAddress = 0F,
        timeToStartAddress = 0,
        startAddressDate = startAddressDate.plusHours(serverTimeOffset.toLong()),
        isStartAddressDateEnabledForNotPreOrder = true,
        distanceWay = 0F,
        distanceWayTime = 0,
        startAddressFull = startAddress,
        startAddressShort = startAddress,
        stopAddress = stopAddress,
        finishAddress = finishAddress,
        startAddressZone = "",
        stopAddressZones = listOf(),
        finishAddressZone = "",
        isPreOrder = false,
        isCountryOrder = false,
        isBetweenCityOrder = false,
        isHourlyOrder = false,
        isPrizeOrder = false,
        isMobileAppOrder = false,
        isSpecialEquipmentOrder = false,
        specialEquipmentType = "",
        specialEquipmentComment = "",
        isAuctionOrder = false,
        attributes = listOf(),
        comment = comment,
        flightNumber = flightNumber,
        useLeaseContract = useLeaseContract,
        serverTimeOffset = serverTimeOffset,
    )
}

/**
 * Maps the stored current order. The entity holds only ids, so the caller resolves names, zones,
 * client and attributes and passes them in. For cost, sum is used only when costForDriver is
 * exactly 0F. For example, costForDriver 0 with sum 500 gives 500, and costForDriver 450 gives 450
 * whatever sum is.
 */
private fun CurrentOrderEntity.toOrderInfo(
    client: OrderInfoClient,
    tariff: String,
    marketTariff: String,
    orderMarket: OrderMarket?,
    specialEquipmentType: String,
    startAddressZone: String,
    stopAddressZones: List<String>,
    finishAddressZone: String,
    attributes: List<Attribute>
): OrderInfo {
    return OrderInfo(
        remoteId = remoteId,
        orderAccessStatus = status.toOrderAccessStatus(),
        orderStatus = OrderStatus.valueOf(status.name),
        client = client,
        customerName = customerName,
        passengerName = passengerName,
        customerPhone = customerPhone,
        clientSmsStatus = OrderClientSmsStatus.valueOf(smsStatus.name),
        clientCallStatus = OrderClientCallStatus.valueOf(callStatus.name),
        tariff = tariff,
        cost = sum.takeIf { costForDriver == 0F } ?: costForDriver,
        usedAccountPay = isUsedAccountPay,
        usedBonusPay = isUsedBonusPay,
        usedBankCardPay = isUsedBankCardPay,
        usedCashPay = isUsedCashPay,
        usedQrCodePay = isUsedQrCodePay,
        marketTariff = marketTariff,
        orderMarket = orderMarket,
        marketServiceName = marketServiceName,
        isMarketOrder = isMarketOrder,
        distanceToStartAddress = distanceToStartAddress,
        timeToStartAddress = timeToStartAddress,
        startAddressDate = startAddressDate.plusHours(serverTimeOffset.toLong()),
        isStartAddressDateEnabledForNotPreOrder = isStartAddressDateEnabledForNotPreOrder,
        distanceWay = distanceWay,
        distanceWayTime = distanceWayTime,
        startAddressFull = startAddressFull,
        startAddressShort = startAddressShort,
        stopAddress = stopAddress,
        finishAddress = finishAddress,
        startAddressZone = startAddressZone,
        stopAddressZones = stopAddressZones,
        finishAddressZone = finishAddressZone,
        isPreOrder = isPreOrder,
        isCountryOrder = isCountryOrder,
        isBetweenCityOrder = isBetweenCityOrder,
        isHourlyOrder = isHourlyOrder,
        isPrizeOrder = isPrizeOrder,
        isMobileAppOrder = isMobileAppOrder,
        isSpecialEquipmentOrder = isSpecialEquipmentOrder,
        specialEquipmentType = specialEquipmentType,
        specialEquipmentComment = specialEquipmentComment,
        isAuctionOrder = isAuctionOrder,
        attributes = attributes,
        comment = comment,
        flightNumber = flightNumber,
        useLeaseContract = useLeaseContract,
        serverTimeOffset = serverTimeOffset,
    )
}

/**
 * Maps a server order. Unlike the entity mapper, the access status comes from the isHangingOrder
 * flag rather than from status. QR payment is derived from paymentSystem. The mobile-app flag is
 * true only when creationWay is TAXOPHONE. The client may be null.
 */
private fun OrderResponse.toOrderInfo(
    isHangingOrder: Boolean,
    client: OrderInfoClient?,
    tariff: String,
    marketTariff: String,
    orderMarket: OrderMarket?,
    specialEquipmentType: String,
    startAddressZone: String,
    stopAddressZones: List<String>,
    finishAddressZone: String,
    timeToStartAddress: Int,
    attributes: List<Attribute>
): OrderInfo {
    return OrderInfo(
        remoteId = orderId,
        orderAccessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
        orderStatus = OrderStatus.valueOf(status.name),
        client = client,
        customerName = customerName,
        passengerName = passengerName,
        customerPhone = customerPhone,
        clientSmsStatus = OrderClientSmsStatus.valueOf(smsStatus.name),
        clientCallStatus = OrderClientCallStatus.valueOf(callStatus.name),
        tariff = tariff,
        cost = sum.takeIf { costForDriver == 0F } ?: costForDriver,
        usedAccountPay = isUsedAccountPay,
        usedBonusPay = isUsedBonusPay,
        usedBankCardPay = isUsedBankCardPay,
        usedCashPay = isUsedCashPay,
        usedQrCodePay = paymentSystem == OrderPaymentSystemResponse.QR_CODE,
        marketTariff = marketTariff,
        orderMarket = orderMarket,
        marketServiceName = marketServiceName,
        isMarketOrder = isMarketOrder,
        distanceToStartAddress = distanceToStartAddress,
        timeToStartAddress = timeToStartAddress,
        startAddressDate = startAddressDate
            .plusHours(serverTimeOffset.toLong()),
        isStartAddressDateEnabledForNotPreOrder = isStartAddressDateEnabledForNotPreOrder,
        distanceWay = distanceWay,
        distanceWayTime = distanceWayTime,
        startAddressFull = startAddressFull,
        startAddressShort = startAddressShort,
        stopAddress = stopAddress,
        finishAddress = finishAddress,
        startAddressZone = startAddressZone,
        stopAddressZones = stopAddressZones,
        finishAddressZone = finishAddressZone,
        isPreOrder = isPreOrder,
        isCountryOrder = isCountryOrder,
        isBetweenCityOrder = isBetweenCityOrder,
        isHourlyOrder = isHourlyOrder,
        isPrizeOrder = isPrizeOrder,
        isMobileAppOrder = creationWay == OrderCreationWayResponse.TAXOPHONE,
        isSpecialEquipmentOrder = isSpecialEquipmentOrder,
        specialEquipmentType = specialEquipmentType,
        specialEquipmentComment = specialEquipmentComment,
        isAuctionOrder = isAuctionOrder,
        attributes = attributes,
        comment = comment,
        flightNumber = flightNumber,
        useLeaseContract = useLeaseContract,
        serverTimeOffset = serverTimeOffset,
    )
}

/**
 * A null client type stays null. Any other type is converted by enum name, which throws if
 * OrderClientType lacks that name.
 */
private fun ClientEntity.toOrderInfoClient(): OrderInfoClient {
    return OrderInfoClient(
        id = id,
        groupId = groupId,
        name = name,
        type = type?.let { OrderClientType.valueOf(it.name) },
        rating = rating,
        info = info,
    )
}

/**
 * Order details for the order card: the current order (or one of its parts) from the database,
 * any other order from the server's lists; names of tariffs, zones and equipment types are looked
 * up in the tables the controllers keep.
 */
class OrderInfoRepositoryImpl @Inject constructor(
    userSource: UserSource,
    private val orderNetwork: OrderNetwork,
    private val currentOrderDao: CurrentOrderDao,
    private val currentCombineOrderPartDao: CurrentCombineOrderPartDao,
    private val currentOrderAttributeDao: CurrentOrderAttributeDao,
    private val attributeDao: AttributeDao,
    private val localeSource: LocaleSource,
    private val clientDao: ClientDao,
    private val chatClientDao: ChatClientDao,
    private val orderSettingsDao: OrderSettingsDao,
    private val localeSettingsDao: LocaleSettingsDao,
    private val orderTariffDao: OrderTariffDao,
    private val orderMarketDao: OrderMarketDao,
    private val orderMarketTariffDao: OrderMarketTariffDao,
    private val zoneDao: ZoneDao,
    private val specialEquipmentTypeDao: SpecialEquipmentTypeDao,
    private val leaseContractDao: LeaseContractDao,
    private val leaseContractNetwork: LeaseContractNetwork,
    private val serverTimeNetwork: ServerTimeNetwork
) : OrderInfoRepository {

    /**
     * Read once at construction, so this instance stays bound to that user for the current-order,
     * settings and chat queries.
     */
    private val userId = userSource.user.id

    /**
     * Evaluated on each access, so attribute labels follow a locale change from the next emission
     * onward.
     */
    private val langCode: String
        get() = localeSource.getCurrentLocale().language

    /**
     * Ids arrive as Number and are narrowed with toInt. A null id or a missing tariff row yields
     * an empty string.
     */
    private fun tariffName(id: Number?): String = id?.let { orderTariffDao.getTariff(it.toInt())?.name }.orEmpty()

    /**
     * Takes the first row with that remote id. A null id or no matching row yields an empty
     * string.
     */
    private fun marketTariffName(id: Number?): String =
        id?.let { orderMarketTariffDao.getTariffsByRemoteId(it.toInt()).firstOrNull()?.name }.orEmpty()

    /**
     * Reads the whole zone table on every call and maps each id to its name, using an empty string
     * for unknown ids. The output therefore has the same length and order as the input, which
     * callers rely on. For ids [5, 7, 2, 9] the result is [start, finish, stop 2, stop 9], so
     * indexes 0 and 1 are start and finish and drop(2) gives the stops.
     */
    private fun zoneNames(ids: List<Int>): List<String> {
        // If the table holds duplicate ids, associate keeps the last name.
        val zones = zoneDao.selectAllZones().associate { it.id to it.name }
        return ids.map { zones[it].orEmpty() }
    }

    /**
     * Keeps only enabled values whose id matches the remoteId of a stored attribute definition.
     * Values with no local definition are dropped silently. The result is localized with the
     * current langCode.
     */
    private fun OrderResponse.toAttributes(): List<Attribute> {
        val known = attributeDao.getAttributes().associateBy { it.attributeEntity.remoteId }
        return attributes.filter { it.isEnabled }.mapNotNull { value ->
            known[value.id]?.toAttribute(langCode, value.boolValue, value.strValue, value.floatValue, value.doubleValue)
        }
    }

    /**
     * switchMap drops the previous inner stream whenever the current-order row changes. When there
     * is no current order, a single Optional.empty is emitted. A null marketId is queried as
     * remote id 0.
     */
    override fun observeCurrentOrderInfo(): Observable<Optional<OrderInfo>> =
        currentOrderDao.observeCurrentOrder(userId).switchMap { optOrder ->
            val order = optOrder.getOrNull() ?: return@switchMap Observable.just(Optional.empty<OrderInfo>())
            // combineLatest emits nothing until both the market stream and the attribute stream
            // have produced a value. After that it remaps on each change of either, and the zone,
            // tariff and client lookups run again each time.
            Observable.combineLatest(
                orderMarketDao.observeOrderMarket(remoteId = order.marketId ?: 0),
                currentOrderAttributeDao.observeCurrentOrderAttributes(order.id)
            ) { optMarket, attributes ->
                val zones = zoneNames(listOf(order.startAddressZoneId, order.finishAddressZoneId) + order.stopAddressZoneIds)
                // The client falls back to an empty OrderInfoClient when clientId is null or no
                // row exists, so this path never hands the mapper a null client.
                Optional.of(
                    order.toOrderInfo(
                        client = order.clientId?.let { clientDao.getClientById(it) }?.toOrderInfoClient() ?: OrderInfoClient(),
                        tariff = tariffName(order.tariffId),
                        marketTariff = marketTariffName(order.marketTariffId),
                        orderMarket = optMarket.getOrNull()?.toOrderMarket(),
                        specialEquipmentType = specialEquipmentTypeDao.getSpecialEquipmentType(order.specialEquipmentTypeId)?.name.orEmpty(),
                        startAddressZone = zones[0],
                        stopAddressZones = zones.drop(2),
                        finishAddressZone = zones[1],
                        attributes = attributes.map { it.toAttribute(langCode) }
                    )
                )
            }
        }

    /**
     * Parts are observed under the stored id of the current order, or under 0 when there is none.
     * Each parts emission is searched again. A missing part gives Optional.empty, and the client
     * is looked up by the part's remoteId.
     */
    override fun observeCurrentCombineOrderPartInfo(orderPartId: Int): Observable<Optional<OrderInfo>> =
        currentOrderDao.observeCurrentOrder(userId)
            .switchMap { optOrder -> currentCombineOrderPartDao.observeOrderParts(optOrder.getOrNull()?.id ?: 0) }
            .map { parts ->
                // the part id is the server's, not the stored row's
                Optional.ofNullable(parts.find { it.remoteId == orderPartId }).map { part ->
                    part.toOrderInfo(clientDao.getClientByOrderId(part.remoteId.toLong())?.toOrderInfoClient())
                }
            }

    /**
     * Selects the server stream for the list the order was opened from. Every other category
     * passes orderId to the network layer to do the matching.
     */
    private fun observeServerOrder(orderId: Int, orderCategory: OrderInfoCategory): Observable<Optional<OrderResponse>> =
        when (orderCategory) {
            // The current-order stream carries whichever order the server reports as current. A
            // different orderId is filtered down to Optional.empty rather than being shown.
            OrderInfoCategory.CategoryCurrent ->
                orderNetwork.observeCurrentOrder().map { holder -> Optional.of(holder.value).filter { it.orderId == orderId } }
            OrderInfoCategory.CategoryFree -> orderNetwork.observeFreeOrder(orderId)
            OrderInfoCategory.CategoryFreePre -> orderNetwork.observeFreePreOrder(orderId)
            OrderInfoCategory.CategoryMyPre -> orderNetwork.observeMyPreOrder(orderId)
            OrderInfoCategory.CategoryMyQueue -> orderNetwork.observeMyQueueOrder(orderId)
            OrderInfoCategory.CategoryAuction -> orderNetwork.observeAuctionOrder(orderId)
            is OrderInfoCategory.CategoryParking -> orderNetwork.observeParkingOrder(orderId, orderCategory.parkingId)
        }

    /**
     * Shared by whole server orders and their combine parts. Only CategoryCurrent marks the order
     * as hanging. A client is built from the inline name, rating and info only when clientId is
     * not 0; otherwise it is null.
     */
    private fun OrderResponse.toOrderInfo(orderCategory: OrderInfoCategory, orderMarket: OrderMarket?): OrderInfo {
        // Same layout as in the local path: start zone first, finish zone second, then the stops.
        val zones = zoneNames(listOf(startAddressZoneId, finishAddressZoneId) + stopAddressZoneIds)
        return toOrderInfo(
            isHangingOrder = orderCategory == OrderInfoCategory.CategoryCurrent,
            client = if (clientId != 0) OrderInfoClient(name = clientName, rating = clientRating, info = clientInfo) else null,
            tariff = tariffName(tariffId),
            marketTariff = marketTariffName(marketTariffId),
            orderMarket = orderMarket,
            specialEquipmentType = specialEquipmentTypeDao.getSpecialEquipmentType(specialEquipmentTypeId)?.name.orEmpty(),
            startAddressZone = zones[0],
            stopAddressZones = zones.drop(2),
            finishAddressZone = zones[1],
            timeToStartAddress = timeToStartAddress,
            attributes = toAttributes()
        )
    }

    /**
     * switchMap replaces the market subscription whenever the server order changes. A missing
     * order emits a single Optional.empty. Later market changes remap the same order.
     */
    override fun observeOrderInfo(orderId: Int, orderCategory: OrderInfoCategory): Observable<Optional<OrderInfo>> =
        observeServerOrder(orderId, orderCategory).switchMap { optOrder ->
            val order = optOrder.getOrNull() ?: return@switchMap Observable.just(Optional.empty<OrderInfo>())
            // A null marketId is looked up as remote id 0.
            orderMarketDao.observeOrderMarket(remoteId = order.marketId ?: 0).map { optMarket ->
                Optional.of(order.toOrderInfo(orderCategory, optMarket.getOrNull()?.toOrderMarket()))
            }
        }

    /**
     * Parts are found by orderId among the parent's combineOrderParts and are mapped with no
     * market. The result is empty when either the parent order or the part is missing. Each parent
     * emission is searched again.
     */
    override fun observeCombineOrderPartInfo(
        orderId: Int,
        orderPartId: Int,
        orderCategory: OrderInfoCategory
    ): Observable<Optional<OrderInfo>> =
        observeServerOrder(orderId, orderCategory).map { optOrder ->
            optOrder.flatMap { order ->
                Optional.ofNullable(order.combineOrderParts.find { it.orderId == orderPartId })
                    .map { it.toOrderInfo(orderCategory, null) }
            }
        }

    /**
     * Scoped to the user id captured at construction.
     */
    override fun observeOrderSettings(): Observable<OrderSettings> =
        orderSettingsDao.observeOrderSettings(userId).map { it.toOrderSettings() }

    override fun observeLocaleSettings(): Observable<LocaleSettings> =
        localeSettingsDao.observeLocaleSettings().map { it.toLocaleSettings() }

    /**
     * Emits only after both the crew-group offset and the server time zone have arrived, then
     * again on each change of either.
     */
    override fun observeServerTimeSettings(): Observable<ServerTimeSettings> =
        Observable.combineLatest(
            serverTimeNetwork.observeCrewGroupTimeOffset(),
            serverTimeNetwork.observeServerTimeZone()
        ) { offset, timeZone -> ServerTimeSettings(offset, timeZone) }

    /**
     * The count is scoped to this user and client and widened from the DAO's value to Long.
     */
    override fun observeUnreadClientMessagesCount(clientId: Long, orderId: Int): Observable<Long> =
        chatClientDao.observeUnreadIncomingMessagesCount(userId, clientId).map { it.toLong() }

    /**
     * Sends the request and returns nothing; no result reaches the caller here.
     */
    override fun phoneConnectClientAndDriver(orderId: Int) {
        orderNetwork.sendPhoneConnectClientAndDriver(orderId)
    }

    /**
     * Emits only after a contract URI is stored for this order under the current-order flag. Rows
     * with a null URI are skipped, which is what makes the non-null assertion below hold.
     */
    override fun observeLeaseContract(orderId: Int): Observable<Uri> =
        leaseContractDao.observeOrderContract(orderId = orderId, isCurrent = true)
            .filter { it.contractUri != null }
            .map { it.contractUri!! }

    /**
     * Each subscription sends its own request through doOnSubscribe. Responses for other orders
     * are filtered out, and every matching response emits its success flag.
     */
    override fun sendGetLeaseContract(orderId: Int): Observable<Boolean> =
        leaseContractNetwork.observeLeaseContract()
            .filter { it.orderId == orderId }
            .map { it.success }
            .doOnSubscribe { leaseContractNetwork.sendGetLeaseContract(orderId = orderId, isCurrentOrder = true) }
}
