/*
 * Keeps the client-side picture of the orders the server reports and exposes it as Rx streams.
 * Packets come in through the receive* methods, are parsed with OrderPacketReader, and are applied
 * to orderListsSubject (a map from list key to a sorted list) or to currentOrderSubject.
 * updateOrder patches one order by id in every list and in the current order, which is why
 * per-field packets need not say which list they concern. Observers derive per-list, per-order and
 * count streams, each with distinctUntilChanged, so unrelated changes do not re-emit. The send*
 * methods write packets with OrderPacketWriter; request-reply actions go through sendAndWait,
 * which subscribes to the answer before sending. The current parking id in the state is shared:
 * the parking requests set it, and the parking orders that come back are filed under it.
 */
package ru.zenrenix.www.core.data.network.order

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.time.LocalDateTime
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkHolder
import ru.zenrenix.www.core.data.network.NetworkSubject

/**
 * The orders the server keeps the driver informed of: the free, pre-order, queue and parking lists
 * (keyed as in OrderNetworkImplKt: negative keys for the lists, parking ids for parkings) and the
 * current order. Each send* writes one packet; the Completable ones finish when the server's answer
 * arrives and fail when it refuses or does not answer within ACTION_TIME_OUT seconds.
 */
class OrderNetworkImpl @Inject constructor(
    private val network: Network,
    private val orderSettingsNetwork: OrderSettingsNetwork
) : BaseNetwork(), OrderNetwork {

    /**
     * Each change publishes a new copy of OrderNetworkState; the fields used here are the current
     * parking id, the last change type, the parking order info and the last by-id request.
     */
    private val stateSubject = BehaviorSubject.createDefault(OrderNetworkState())
    /**
     * Every change publishes a whole new map, so subscribers only ever see complete snapshots and
     * distinctUntilChanged can compare lists by value.
     */
    private val orderListsSubject = BehaviorSubject.createDefault(emptyMap<Int, List<OrderResponse>>())
    /**
     * Seeded with a default OrderResponse; receiveRemoveCurrentOrder clears it with onClear when
     * the current order ends.
     */
    private val currentOrderSubject = NetworkSubject(OrderResponse())
    /**
     * Holds the id of the last order whose waiting was started, 0 until one is.
     */
    private val startWaitingStateSubject = BehaviorSubject.createDefault(0)
    /**
     * The PublishSubjects below deliver each event only to subscribers present at that moment and
     * replay nothing, which is why sendAndWait subscribes before it sends.
     */
    private val startWaitDateSubject = PublishSubject.create<LocalDateTime>()
    private val orderFinishedResultSubject = PublishSubject.create<OrderFinishedResult>()
    private val tripCalcOrderStateSubject = PublishSubject.create<TripCalcOrderState>()
    private val acceptOrderResultSubject = PublishSubject.create<OrderAcceptResult>()
    private val getPreOrderResultSubject = PublishSubject.create<OrderAcceptResult>()
    private val cancelPreOrderResultSubject = PublishSubject.create<Unit>()
    private val borderOrderStartFinishSubject = PublishSubject.create<Unit>()
    private val inQueueOrderResultSubject = PublishSubject.create<Boolean>()
    private val clientNotOutResultSubject = PublishSubject.create<Unit>()

    // When the driver put each order in his queue or confirmed it there (Orders.getOrderInQueue): its refuse seconds count from it
    private val inQueueOrderDates = ConcurrentHashMap<Int, LocalDateTime>()

    /**
     * Falls back to a fresh default state if the subject holds no value.
     */
    private val state: OrderNetworkState get() = stateSubject.value ?: OrderNetworkState()
    /**
     * An empty map if the subject holds no value.
     */
    private val orderLists: Map<Int, List<OrderResponse>> get() = orderListsSubject.value ?: emptyMap()
    private val currentOrder: OrderResponse get() = currentOrderSubject.notNullValue

    /**
     * By default the reader spans the whole buffer; the size-taking receivers pass their own size.
     * The charset comes from the connection.
     */
    private fun reader(inBuffer: ByteArray, size: Int = inBuffer.size) =
        OrderPacketReader(inBuffer, size, network.charsetName)

    private fun writer() = OrderPacketWriter(network.charsetName)

    // --- lists ---

    private fun setOrderList(key: Int, list: List<OrderResponse>) {
        // The list is sorted by the setting in force at the moment it is stored; lists already
        // stored keep their order when the setting changes. For example, with DISTANCE, orders at
        // 4.0 and 2.5 are stored as 2.5 then 4.0.
        val sorted = when (orderSettingsNetwork.getOrderSettings().orderListSortType) {
            OrderListSortTypeResponse.DISTANCE -> list.sortedBy { it.distanceToStartAddress }
            OrderListSortTypeResponse.START_ADDRESS_DATE -> list.sortedBy { it.startAddressDate }
        }
        // Replaces only this key's list; every other key keeps its list.
        orderListsSubject.onNext(orderLists + (key to sorted))
    }

    /**
     * A key that is absent yields an empty list, and because equal lists are dropped, updates to
     * other keys do not re-emit here.
     */
    private fun observeOrderList(key: Int): Observable<List<OrderResponse>> =
        orderListsSubject.map { it[key].orEmpty() }.distinctUntilChanged()

    /**
     * The order is looked up on each list emission, and an unchanged result is not emitted again.
     */
    private fun observeOrderInList(key: Int, orderId: Int): Observable<Optional<OrderResponse>> =
        observeOrderList(key).map { it.toOptionalOrderResponse(orderId) }.distinctUntilChanged()

    /**
     * A parking list is keyed by its parking id; every other change type has its own fixed key.
     * OrderChangeType.getById maps an unknown id to PARKING_ORDERS, so such a change is filed
     * under the parking id.
     */
    private fun listKey(changeType: OrderChangeType, parkingId: Int): Int = when (changeType) {
        OrderChangeType.PARKING_ORDERS -> parkingId
        OrderChangeType.FREE_ORDERS -> FREE_ORDERS
        OrderChangeType.FREE_PRE_ORDERS -> FREE_PRE_ORDERS
        OrderChangeType.MY_QUEUE_ORDERS -> MY_QUEUE_ORDERS
        OrderChangeType.MY_PRE_ORDERS -> MY_PRE_ORDERS
        OrderChangeType.ORDERS_BY_ID -> FREE_ORDERS_BY_ID
    }

    /**
     * Applies update to the order with this id wherever it is: in every list and as the current order.
     */
    private fun updateOrder(orderId: Int, update: (OrderResponse) -> OrderResponse) {
        // Every list is rebuilt and a new map is published on each call, even when no list holds
        // the order.
        orderListsSubject.onNext(orderLists.mapValues { (_, list) ->
            list.map { if (it.orderId == orderId) update(it) else it }
        })
        val current = currentOrder
        // Id 0 updates the lists only, never the current order.
        if (current.orderId == orderId && orderId != 0) {
            currentOrderSubject.onNext(update(current))
        }
    }

    /**
     * [int count]{[int order id][value]}: one field for several orders.
     */
    private fun <T> receiveOrderInfo(
        inBuffer: ByteArray,
        size: Int,
        readValue: OrderPacketReader.() -> T,
        update: OrderResponse.(T) -> OrderResponse
    ) {
        // The reader is built from the given size, so the size-taking receivers can limit how much
        // of the buffer is read.
        val reader = reader(inBuffer, size)
        // Reads the count first; each entry then reads its order id and its value in the wire
        // order, so readValue must consume exactly one value's bytes.
        repeat(reader.readInt()) {
            val orderId = reader.readInt()
            val value = reader.readValue()
            // Each entry is applied through its own updateOrder call, so a packet with a count of
            // 2 publishes the list map twice.
            updateOrder(orderId) { it.update(value) }
        }
    }

    // --- receivers ---

    override fun receiveCurrentOrderChanged(orderId: Int, startAddress: String) {
        // The one address string sets both the full and the short start address.
        updateOrder(orderId) { it.copy(startAddressFull = startAddress, startAddressShort = startAddress) }
    }

    override fun receiveCurrentOrderStatus(orderId: Int, state: OrderStateResponse) {
        // statusDate is the device's clock at receipt, not a time sent by the server.
        updateOrder(orderId) { it.copy(status = state, statusDate = LocalDateTime.now()) }
    }

    override fun receiveGetPreOrderResult(result: OrderAcceptResult) {
        // Not filtered here; sendGetPreOrder picks its own order id out of the stream.
        getPreOrderResultSubject.onNext(result)
    }

    override fun receiveAcceptOrderResult(result: OrderAcceptResult) {
        // The order is flagged before the result is emitted, so whoever reacts to a completed
        // sendAcceptOrder already sees driverSentOrderAcceptRequest set.
        if (result.isSuccess) {
            updateOrder(result.orderId) { it.copy(driverSentOrderAcceptRequest = true) }
        }
        acceptOrderResultSubject.onNext(result)
    }

    /**
     * [int order id][bool confirmed]
     */
    override fun receiveIsOrderConfirmedInMyQueue(inBuffer: ByteArray) {
        val reader = reader(inBuffer)
        val orderId = reader.readInt()
        val isConfirmed = reader.readBoolean()
        // sendInQueueOrderConfirm completes once the flag set here shows true in the queue list.
        updateOrder(orderId) { it.copy(isConfirmedInMyQueue = isConfirmed) }
    }

    /**
     * [byte OrderChangeType][int parking id][byte OrderListChangeType][int count]{order}, or for
     * DELETE {int order id}. DIFF carries the whole list, ADD adds or replaces the orders it carries.
     */
    override fun receiveSubscribeOrdersChanges(inBuffer: ByteArray) {
        // Fields are read in wire order: the change type byte, the parking id, then the list
        // change byte.
        val reader = reader(inBuffer)
        val changeType = OrderChangeType.getById(reader.readByte())
        val parkingId = reader.readInt()
        val key = listKey(changeType, parkingId)
        // Records which list the last change concerned, before the list itself is updated.
        stateSubject.onNext(state.copy(orderChangeType = changeType))
        val old = orderLists[key].orEmpty()
        when (OrderListChangeType.getById(reader.readByte())) {
            OrderListChangeType.ADD -> {
                // ADD replaces orders by id and appends new ones; for example, old [1,2,3] with
                // [2,4] added gives [1,3,2,4] before sorting.
                val added = reader.readList { readOrder() }
                val ids = added.map { it.orderId }.toSet()
                setOrderList(key, old.filter { it.orderId !in ids } + added)
            }
            OrderListChangeType.DELETE -> {
                // DELETE carries only order ids; ids not in the list are ignored.
                val ids = reader.readList { readInt() }.toSet()
                setOrderList(key, old.filter { it.orderId !in ids })
            }
            // DIFF replaces the whole list with what it carries.
            OrderListChangeType.DIFF -> setOrderList(key, reader.readList { readOrder() })
        }
    }

    /**
     * [int order id][byte OrderStateResponse]
     */
    override fun receiveTripCalcOrderState(inBuffer: ByteArray) {
        val reader = reader(inBuffer)
        val orderId = reader.readInt()
        // Only four statuses map to a flag; any other status emits a state with all four flags
        // false.
        val status = OrderStateResponse.valueOf(reader.readByte())
        tripCalcOrderStateSubject.onNext(
            TripCalcOrderState(
                orderId = orderId,
                isAccepted = status == OrderStateResponse.ACCEPTED,
                isMoveToSource = status == OrderStateResponse.MOVE_TO_ADDRESS,
                isAtPlace = status == OrderStateResponse.AT_PLACE,
                isInside = status == OrderStateResponse.CLIENT_INSIDE
            )
        )
    }

    override fun receiveCancelPreOrderResult() {
        cancelPreOrderResultSubject.onNext(Unit)
    }

    /**
     * [int count]{[int parking id][int count]{[int order id][bool pre-order][int start date]}}
     */
    override fun receiveParkingStates(inBuffer: ByteArray) {
        // The packet carries every parking at once: the map is built from scratch and replaces the
        // previous one, so parkings left out of the packet drop out.
        val reader = reader(inBuffer)
        val parkOrdersInfo = mutableMapOf<Int, List<FreeOrderInfoResponse>>()
        repeat(reader.readInt()) {
            val parkingId = reader.readInt()
            parkOrdersInfo[parkingId] = reader.readList {
                // Arguments are evaluated left to right, matching the wire order
                // [int][bool][date].
                FreeOrderInfoResponse(readInt(), readBoolean(), readDate())
            }
        }
        stateSubject.onNext(state.copy(parkOrdersInfo = parkOrdersInfo))
    }

    override fun receiveBorderOrderStartFinish() {
        borderOrderStartFinishSubject.onNext(Unit)
    }

    override fun receiveInQueueOrderResult(isSuccess: Boolean) {
        // The result is emitted first, so a pending sendInQueueOrder completes before the queue is
        // asked for again.
        inQueueOrderResultSubject.onNext(isSuccess)
        if (isSuccess) sendGetMyQueueOrders()   // My order shows the queue once it is known
    }

    /**
     * [int order id][int start of waiting]
     */
    override fun receiveWaitingOrderResult(inBuffer: ByteArray) {
        // Reads the order id and then the start date of waiting.
        val reader = reader(inBuffer)
        val orderId = reader.readInt()
        val startWaitDate = reader.readDate()
        // The order is updated before either subject emits, so observers of the start see the
        // order already carrying startWaitDate.
        updateOrder(orderId) { it.copy(startWaitDate = startWaitDate) }
        startWaitingStateSubject.onNext(orderId)
        startWaitDateSubject.onNext(startWaitDate)
    }

    override fun receiveClientNotOutResult() {
        val current = currentOrder
        // Applies to whatever order is current at receipt; the packet itself is not read.
        updateOrder(current.orderId) { it.copy(status = OrderStateResponse.CLIENT_NOT_OUT) }
        clientNotOutResultSubject.onNext(Unit)
    }

    /**
     * The driver's current order, whole; it leaves the lists it was offered in.
     */
    override fun receiveIncomingOrder(order: OrderResponse) {
        // The order leaves every list except the driver's own queue and pre-order lists, which
        // keep their copies.
        orderListsSubject.onNext(orderLists.mapValues { (key, list) ->
            if (key == MY_QUEUE_ORDERS || key == MY_PRE_ORDERS) list else list.filter { it.orderId != order.orderId }
        })
        currentOrderSubject.onNext(order)
    }

    override fun receiveRemoveCurrentOrder(result: OrderFinishedResult) {
        // Cleared before the result is emitted, so a finish or cancel Completable that completes
        // on this event already sees no current order.
        currentOrderSubject.onClear()
        orderFinishedResultSubject.onNext(result)
    }

    /**
     * [int parking id]
     */
    override fun receiveLastParkingId(inBuffer: ByteArray) {
        // Only the first int of the buffer is read; trailing bytes, such as the orders of a
        // parking packet, are left alone.
        stateSubject.onNext(state.copy(currentParkingId = reader(inBuffer).readInt()))
    }

    override fun receiveAuctionOrder(order: OrderResponse) {
        // Any existing copy of the order is removed, and the new one is appended flagged as an
        // auction order and then sorted.
        val old = orderLists[FREE_ORDERS].orEmpty()
        setOrderList(FREE_ORDERS, old.filter { it.orderId != order.orderId } + order.copy(isAuctionOrder = true))
    }

    override fun receiveParkingOrders(list: List<OrderResponse>) {
        // The key is the parking id last set by sendSubscribeParkingOrders, sendGetParkingOrders
        // or receiveLastParkingId; receiveOrderMessage calls the last of these first for exactly
        // this reason.
        setOrderList(state.currentParkingId, list)
    }

    /**
     * [int order id][int minutes]
     */
    override fun receiveDriverTimeToStartAddress(inBuffer: ByteArray) {
        val reader = reader(inBuffer)
        val orderId = reader.readInt()
        val minutes = reader.readInt()
        // The minutes from this packet overwrite any value set by receiveOrderInfo18.
        updateOrder(orderId) { it.copy(timeToStartAddress = minutes) }
    }

    /**
     * [int order id][bool uses a lease contract]
     */
    override fun receiveUseLeaseContract(inBuffer: ByteArray) {
        val reader = reader(inBuffer)
        val orderId = reader.readInt()
        val useLeaseContract = reader.readBoolean()
        updateOrder(orderId) { it.copy(useLeaseContract = useLeaseContract) }
    }

    /**
     * Each receiveOrderInfoN reads [int count]{[int order id][value]} and copies the value into
     * the field named in its lambda.
     */
    override fun receiveOrderInfo1(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(comment = it) }

    override fun receiveOrderInfo2(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(clientName = it) }

    override fun receiveOrderInfo3(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(customerName = it) }

    override fun receiveOrderInfo5(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(passengerName = it) }

    override fun receiveOrderInfo6(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(customerPhone = it) }

    override fun receiveOrderInfo7(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(clientInfo = it) }

    override fun receiveOrderInfo8(inBuffer: ByteArray, size: Int) =
        receiveOrderInfo(inBuffer, size, { readList { readString() } }) { copy(stopAddress = it) }

    override fun receiveOrderInfo9(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(finishAddress = it) }

    override fun receiveOrderInfo10(inBuffer: ByteArray, size: Int) =
        receiveOrderInfo(inBuffer, size, { readList { readInt() } }) { copy(stopAddressZoneIds = it) }

    /**
     * Updates only the short start address; receiveCurrentOrderChanged sets both.
     */
    override fun receiveOrderInfo11(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(startAddressShort = it) }

    override fun receiveOrderInfo12(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readFloat() }) { copy(clientRating = it) }

    override fun receiveOrderInfo13(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readFloat() }) { copy(sum = it) }

    override fun receiveOrderInfo14(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readFloat() }) { copy(costForDriver = it) }

    override fun receiveOrderInfo15(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readFloat() }) { copy(distanceWay = it) }

    override fun receiveOrderInfo16(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readInt() }) { copy(distanceWayTime = it) }

    override fun receiveOrderInfo17(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readFloat() }) { copy(distanceToStartAddress = it) }

    override fun receiveOrderInfo18(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readInt() }) { copy(timeToStartAddress = it) }

    override fun receiveOrderInfo19(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readDate() }) { copy(startAddressDate = it) }

    /**
     * Non-positive ids become null: 0 gives no tariff, 7 gives tariff 7.
     */
    override fun receiveOrderInfo20(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readInt() }) { copy(tariffId = it.takeIf { id -> id > 0 }) }

    override fun receiveOrderInfo21(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readByte() }) {
            // The byte is taken as an ordinal; a byte outside the enum becomes UNKNOWN.
            copy(paymentSystem = OrderPaymentSystemResponse.values().getOrNull(it) ?: OrderPaymentSystemResponse.UNKNOWN)
        }

    override fun receiveOrderInfo22(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readInt() }) { copy(clientGroupId = it) }

    override fun receiveOrderInfo23(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readInt() }) { copy(clientId = it) }

    override fun receiveOrderInfo24(inBuffer: ByteArray, size: Int) =
        receiveOrderInfo(inBuffer, size, {
            readList {
                val id = readInt()
                val boolValue = readBoolean()
                val strValue = readString()
                val value = readDouble()
                // isEnabled is set to true for every attribute received, and the double is also
                // kept narrowed as the float value: 2.5 gives 2.5f.
                OrderAttributeResponse(id, true, boolValue, strValue, value.toFloat(), value)
            }
        }) { copy(attributes = it) }

    /**
     * A whole order is read from the entry and only its route is kept.
     */
    override fun receiveOrderInfo25(inBuffer: ByteArray, size: Int) =
        receiveOrderInfo(inBuffer, size, { readOrder().route }) { copy(route = it) }

    override fun receiveOrderInfo26(inBuffer: ByteArray, size: Int) =
        receiveOrderInfo(inBuffer, size, { readString() }) { copy(marketTariffParams = it) }

    override fun receiveOrderInfo27(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(marketName = it) }

    override fun receiveOrderInfo28(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(marketServiceName = it) }

    override fun receiveOrderInfo29(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(marketOrderId = it) }

    /**
     * As with tariffId, a non-positive id becomes null.
     */
    override fun receiveOrderInfo30(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readInt() }) { copy(marketTariffId = it.takeIf { id -> id > 0 }) }

    override fun receiveOrderInfo31(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readFloat() }) { copy(marketFixedSum = it) }

    override fun receiveOrderInfo32(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readFloat() }) { copy(marketDiscountSum = it) }

    override fun receiveOrderInfo33(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readFloat() }) { copy(marketDiscountPercent = it) }

    override fun receiveOrderInfo34(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readByte() }) { copy(marketChannel = OrderMarketChanelResponse.valueOf(it)) }

    override fun receiveOrderInfo35(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readByte() }) {
            // isMarketOrder is true for any byte above 0.
            copy(marketType = OrderMarketTypeResponse.valueOf(it), isMarketOrder = it > 0)
        }

    override fun receiveOrderInfo36(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(flightNumber = it) }

    override fun receiveOrderInfo37(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readInt() }) {
            // isSpecialEquipmentOrder is true for any id above 0.
            copy(specialEquipmentId = it, isSpecialEquipmentOrder = it > 0)
        }

    override fun receiveOrderInfo38(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readInt() }) { copy(specialEquipmentTypeId = it) }

    override fun receiveOrderInfo39(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(specialEquipmentComment = it) }

    override fun receiveOrderInfo40(inBuffer: ByteArray, size: Int) =
        receiveOrderInfo(inBuffer, size, { readList { readOrder() } }) {
            // The part count and the combine flag both derive from the list; an empty list clears
            // the flag.
            copy(combineOrderParts = it, combineOrdersCount = it.size, isCombineOrder = it.isNotEmpty())
        }

    /**
     * An empty GUID marks the order as not a border order.
     */
    override fun receiveOrderInfo41(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readString() }) { copy(borderOrderGuid = it, isBorderOrder = it.isNotEmpty()) }

    override fun receiveOrderInfo42(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readByte() }) {
            // Decoded by ordinal; a byte outside the enum becomes UNKNOWN.
            copy(creationWay = OrderCreationWayResponse.values().getOrNull(it) ?: OrderCreationWayResponse.UNKNOWN)
        }

    override fun receiveOrderInfo43(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readByte() to readByte() }) { (sms, call) ->
            copy(
                smsStatus = OrderClientSmsStatusResponse.values().getOrNull(sms) ?: OrderClientSmsStatusResponse.UNKNOWN,
                callStatus = OrderClientCallStatusResponse.values().getOrNull(call) ?: OrderClientCallStatusResponse.UNKNOWN
            )
        }

    /**
     * The delayed-accept info: [int count]{[int order id][int first accept request][bool request sent]}
     */
    override fun receiveOrderLastInfo(inBuffer: ByteArray) =
        receiveOrderInfo(inBuffer, inBuffer.size, { readDate() to readBoolean() }) { (firstRequest, sent) ->
            copy(firstRequestAcceptedTime = firstRequest, driverSentOrderAcceptRequest = sent)
        }

    // --- observers ---

    override fun observeCurrentOrder(): Observable<NetworkHolder<OrderResponse>> = currentOrderSubject.observeNetworkHolder()

    /**
     * Replays the last order id whose waiting started, 0 before any.
     */
    override fun observeStartWaitingState(): Observable<Int> = startWaitingStateSubject.hide()

    /**
     * Emits a new count only when the queue list itself changes.
     */
    override fun observeMyQueueOrdersCount(): Observable<Int> = observeOrderList(MY_QUEUE_ORDERS).map { it.size }

    override fun observeMyPreOrdersCount(): Observable<Int> = observeOrderList(MY_PRE_ORDERS).map { it.size }

    /**
     * Watches the current order, not the free list: the result is present only while the current
     * order has this id and carries the auction flag.
     */
    override fun observeAuctionOrder(orderId: Int): Observable<Optional<OrderResponse>> =
        currentOrderSubject.observeValue()
            .map { if (it.orderId == orderId && it.isAuctionOrder) Optional.of(it) else Optional.empty() }
            .distinctUntilChanged()

    override fun observeStartWaitDate(): Observable<LocalDateTime> = startWaitDateSubject.hide()

    /**
     * A free order opened from the new free orders may be known only from the request by id.
     */
    private fun observeFreeOrderInList(key: Int, orderId: Int): Observable<Optional<OrderResponse>> =
        Observable.combineLatest(observeOrderInList(key, orderId), observeOrderInList(FREE_ORDERS_BY_ID, orderId)) { inList, byId ->
            if (inList.isPresent) inList else byId
        }.distinctUntilChanged()

    /**
     * Both sources come from one BehaviorSubject with a value, so combineLatest emits right away
     * on subscription.
     */
    override fun observeFreePreOrder(orderId: Int) = observeFreeOrderInList(FREE_PRE_ORDERS, orderId)

    override fun observeFreeOrder(orderId: Int) = observeFreeOrderInList(FREE_ORDERS, orderId)

    /**
     * Looks in the free list only; the by-id list is not consulted.
     */
    override fun observeAuctionFreeOrder(orderId: Int): Observable<Optional<OrderResponse>> =
        observeOrderInList(FREE_ORDERS, orderId).map { order -> order.filter { it.isAuctionOrder } }

    override fun observeMyPreOrder(orderId: Int) = observeOrderInList(MY_PRE_ORDERS, orderId)

    /**
     * statusDate is replaced by the time stored by sendInQueueOrder or sendInQueueOrderConfirm.
     * The map itself is not observed, so a new date shows only at the next list emission.
     */
    override fun observeMyQueueOrder(orderId: Int): Observable<Optional<OrderResponse>> = observeOrderInList(MY_QUEUE_ORDERS, orderId)
        .map { order -> order.map { it.copy(statusDate = inQueueOrderDates[orderId] ?: it.statusDate) } }

    /**
     * The parking id is itself the list key.
     */
    override fun observeParkingOrder(orderId: Int, parkingId: Int) = observeOrderInList(parkingId, orderId)

    override fun observeFreePreOrders() = observeOrderList(FREE_PRE_ORDERS)

    override fun observeParkingOrders(parkingId: Int) = observeOrderList(parkingId)

    override fun observeFreeOrders() = observeOrderList(FREE_ORDERS)

    override fun observeMyPreOrders() = observeOrderList(MY_PRE_ORDERS)

    override fun observeMyQueueOrders() = observeOrderList(MY_QUEUE_ORDERS)

    /**
     * The three lists are joined in this order and distinctBy keeps the first copy of each id, so
     * a free-list copy wins over a pre-order or by-id copy of the same order.
     */
    override fun observeFreeAndFreePreOrders(orderIds: Set<Int>): Observable<List<OrderResponse>> =
        orderListsSubject.map { lists ->
            (lists[FREE_ORDERS].orEmpty() + lists[FREE_PRE_ORDERS].orEmpty() + lists[FREE_ORDERS_BY_ID].orEmpty())
                .filter { it.orderId in orderIds }
                .distinctBy { it.orderId }
        }.distinctUntilChanged()

    /**
     * Reduces each order to the three fields used to tell new orders apart.
     */
    private fun List<OrderResponse>.toFreeOrdersInfo() =
        map { FreeOrderInfoResponse(it.orderId, it.isPreOrder, it.startAddressDate) }

    override fun observeFreeOrdersInfo() = observeOrderList(FREE_ORDERS).map { it.toFreeOrdersInfo() }

    override fun observeFreePreOrdersInfo() = observeOrderList(FREE_PRE_ORDERS).map { it.toFreeOrdersInfo() }

    /**
     * Free orders come first, then pre-orders; emission starts only once both streams have
     * emitted.
     */
    override fun observeFreeAndFreePreOrdersInfo(): Observable<List<FreeOrderInfoResponse>> =
        Observable.combineLatest(observeFreeOrdersInfo(), observeFreePreOrdersInfo()) { free, pre -> free + pre }

    override fun observeOrderFinishedResult(): Observable<OrderFinishedResult> = orderFinishedResultSubject.hide()

    override fun observeTripCalcOrderState(): Observable<TripCalcOrderState> = tripCalcOrderStateSubject.hide()

    override fun observeAcceptFreeOrderResult(): Observable<OrderAcceptResult> = acceptOrderResultSubject.hide()

    override fun observeCancelPreOrderResult(): Observable<Unit> = cancelPreOrderResultSubject.hide()

    override fun observeBorderOrderStartFinish(): Observable<Unit> = borderOrderStartFinishSubject.hide()

    override fun observeGetFreePreOrderResult(): Observable<OrderAcceptResult> = getPreOrderResultSubject.hide()

    /**
     * The connection state comes straight from Network.
     */
    override fun observeIsNetworkConnected(): Observable<Boolean> = network.observeIsConnected()

    // --- senders ---

    private fun sendMessage(msgId: Byte, payload: OrderPacketWriter): Boolean =
        network.sendMessage(msgId, payload.toByteArray())

    /**
     * Returns Network's result; false is the only failure signal the senders get.
     */
    private fun sendUniMessage(extraId: Short, payload: OrderPacketWriter): Boolean =
        network.sendUniMessage(extraId, payload.toByteArray())

    /**
     * Listens for the answer first, then sends, so an answer that comes at once is not missed.
     */
    private fun <T : Any> sendAndWait(answer: Observable<T>, check: (T) -> Boolean = { true }, send: () -> Boolean): Completable =
        Completable.create { emitter ->
            val disposable = answer.firstOrError()
                .timeout(ACTION_TIME_OUT, TimeUnit.SECONDS)
                .subscribe({
                    // The check is applied to the first answer only. A refusal fails with the
                    // answer's toString as its message; a timeout or stream error fails with that
                    // error.
                    if (check(it)) emitter.onComplete() else emitter.tryOnError(OrderActionRefusedException(it.toString()))
                }, { emitter.tryOnError(it) })
            // Disposing the Completable disposes the wait for the answer.
            emitter.setDisposable(disposable)
            // send runs inside create, so nothing is sent until the Completable is subscribed; a
            // false return fails the action at once.
            if (!send()) {
                emitter.tryOnError(IllegalStateException("No connection to the server"))
            }
        }

    /**
     * Fire-and-forget actions: they complete as soon as the packet is handed over, and check
     * throws IllegalStateException when it was not.
     */
    private fun sendOnly(send: () -> Boolean): Completable = Completable.fromAction {
        check(send()) { "No connection to the server" }
    }

    /**
     * Passes the current order only when it has this id and one of the given statuses.
     */
    private fun observeCurrentOrderStatus(orderId: Int, vararg statuses: OrderStateResponse): Observable<OrderResponse> =
        currentOrderSubject.observeValue().filter { it.orderId == orderId && it.status in statuses }

    private fun subscribeOrders(extraId: Short, changeType: OrderChangeType, parkingId: Int) {
        // [byte change type id][int parking id]; whether the send succeeded is ignored.
        sendUniMessage(extraId, writer().byte(changeType.id).int(parkingId))
    }

    /**
     * The subscribe, unsubscribe and get requests below share this layout and differ only in their
     * extra id; their answers come back through receiveSubscribeOrdersChanges.
     */
    override fun sendUnSubscribeFreePreOrders() =
        subscribeOrders(Consts.UNI_EXTRA_UNSUBSCRIBE_ORDERS, OrderChangeType.FREE_PRE_ORDERS, 0)

    override fun sendUnSubscribeFreeOrders() =
        subscribeOrders(Consts.UNI_EXTRA_UNSUBSCRIBE_ORDERS, OrderChangeType.FREE_ORDERS, 0)

    override fun sendUnSubscribeParkingOrders(parkingId: Int) =
        subscribeOrders(Consts.UNI_EXTRA_UNSUBSCRIBE_ORDERS, OrderChangeType.PARKING_ORDERS, parkingId)

    override fun sendSubscribeParkingOrders(parkingId: Int) {
        // The parking id is stored before the request goes out, so parking orders that arrive are
        // filed under it.
        stateSubject.onNext(state.copy(currentParkingId = parkingId))
        subscribeOrders(Consts.UNI_EXTRA_SUBSCRIBE_ORDERS, OrderChangeType.PARKING_ORDERS, parkingId)
    }

    override fun sendSubscribeFreeOrders() =
        subscribeOrders(Consts.UNI_EXTRA_SUBSCRIBE_ORDERS, OrderChangeType.FREE_ORDERS, 0)

    override fun sendSubscribeFreePreOrders() =
        subscribeOrders(Consts.UNI_EXTRA_SUBSCRIBE_ORDERS, OrderChangeType.FREE_PRE_ORDERS, 0)

    override fun sendGetFreePreOrders() =
        subscribeOrders(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, OrderChangeType.FREE_PRE_ORDERS, 0)

    override fun sendGetFreeOrders() =
        subscribeOrders(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, OrderChangeType.FREE_ORDERS, 0)

    override fun sendGetMyQueueOrders() =
        subscribeOrders(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, OrderChangeType.MY_QUEUE_ORDERS, 0)

    override fun sendGetMyPreOrders() =
        subscribeOrders(Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES, OrderChangeType.MY_PRE_ORDERS, 0)

    /**
     * [int parking id]
     */
    override fun sendGetParkingOrders(parkingId: Int) {
        // As with subscribing, the parking id is stored first so that receiveParkingOrders files
        // the answer under it.
        stateSubject.onNext(state.copy(currentParkingId = parkingId))
        sendMessage(Consts.MSGID_PARK_ORDERS, writer().int(parkingId))
    }

    /**
     * [int count]{[int list key][int count]{int order id}}
     */
    override fun sendGetOrdersById(parkOrders: Map<Int, Set<Int>>) {
        // The request is recorded in the state before it is sent.
        stateSubject.onNext(state.copy(getOrderById = parkOrders))
        // The map size comes first, then each key with its id count and its ids; an empty map
        // sends just a zero count.
        val payload = writer().int(parkOrders.size)
        parkOrders.forEach { (key, ids) ->
            payload.int(key).int(ids.size)
            ids.forEach { payload.int(it) }
        }
        sendUniMessage(Consts.UNI_EXTRA_REQUEST_ORDER_BY_ID, payload)
    }

    override fun sendFinishCurrentOrder(): Completable {
        // The id is taken when the method is called, not when the Completable is subscribed.
        val orderId = currentOrder.orderId
        // Any finish result completes it, whatever its reason.
        return sendAndWait(orderFinishedResultSubject) {
            sendMessage(Consts.MSGID_ORDER_TERMINATE, writer().int(orderId))
        }
    }

    override fun sendAtPlaceCurrentOrder(): Completable {
        val orderId = currentOrder.orderId
        // Completes once the current order, with this id, shows AT_PLACE.
        return sendAndWait(observeCurrentOrderStatus(orderId, OrderStateResponse.AT_PLACE)) {
            sendMessage(Consts.MSGID_ATPLACE, writer().int(orderId).boolean(false))
        }
    }

    override fun sendClientNotOutCurrentOrder(): Completable {
        val orderId = currentOrder.orderId
        // receiveClientNotOutResult both sets CLIENT_NOT_OUT and fires this subject, so the action
        // completes on that event.
        return sendAndWait(clientNotOutResultSubject) {
            sendMessage(Consts.MSGID_CLIENT_ABSENT, writer().int(orderId))
        }
    }

    override fun sendClientInsideCurrentOrder(): Completable {
        val orderId = currentOrder.orderId
        // Completes once the current order shows CLIENT_INSIDE.
        return sendAndWait(observeCurrentOrderStatus(orderId, OrderStateResponse.CLIENT_INSIDE)) {
            sendMessage(Consts.MSGID_INSIDE, writer().int(orderId).int(0))
        }
    }

    /**
     * [int order id]; the answer is [int order id][bool success].
     */
    override fun sendInQueueOrder(orderId: Int): Completable =
        sendAndWait(inQueueOrderResultSubject, { it }) {
            // The time is recorded at subscription, just before sending, whatever the server
            // answers; observeMyQueueOrder shows it as statusDate.
            inQueueOrderDates[orderId] = LocalDateTime.now()
            sendUniMessage(Consts.UNI_EXTRA_SET_ORDER_IN_QUEUE, writer().int(orderId))
        }

    /**
     * [int order id][int refuse reason id][string comment]. Refusing the current order ends it;
     * refusing an offered order only tells the server.
     */
    override fun sendCancelOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable {
        // The packet is built only when send is invoked, at subscription.
        val send = {
            sendMessage(Consts.MSGID_ORDER_CANCEL_DRV, writer().int(orderId).int(refuseReasonId).string(refuseReasonComment))
        }
        // The choice between waiting and sending only is made when the method is called, against
        // the current order at that moment.
        return if (orderId == currentOrder.orderId) sendAndWait(orderFinishedResultSubject, send = send) else sendOnly(send)
    }

    /**
     * [int order id][int minutes to the start address][bool delayed accept]
     */
    override fun sendAcceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable =
        sendAndWait(acceptOrderResultSubject.filter { it.orderId == orderId }, { it.isSuccess }) {
            sendMessage(Consts.MSGID_GET_ORDER, writer().int(orderId).int(minutes).boolean(isUsedDelayAccept))
        }

    override fun sendCancelPreOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable =
        sendAndWait(cancelPreOrderResultSubject) {
            sendUniMessage(
                Consts.UNI_EXTRA_PRIOR_ORDER_CANCEL_DRV,
                writer().int(orderId).int(refuseReasonId).string(refuseReasonComment)
            )
        }

    override fun sendGetPreOrder(orderId: Int): Completable =
        sendAndWait(getPreOrderResultSubject.filter { it.orderId == orderId }, { it.isSuccess }) {
            sendMessage(Consts.MSGID_GET_PREORDER, writer().int(orderId))
        }

    /**
     * [int order id][int minutes to the start address]
     */
    override fun sendAcceptCurrentOrder(minutes: Int): Completable {
        // Completes once the current order shows ACCEPTED.
        val orderId = currentOrder.orderId
        return sendAndWait(observeCurrentOrderStatus(orderId, OrderStateResponse.ACCEPTED)) {
            sendMessage(Consts.MSGID_ORDER_ACCEPTED, writer().int(orderId).int(minutes))
        }
    }

    /**
     * This is the current order's id, so sendCancelOrder takes the path that waits for the order
     * to finish.
     */
    override fun sendCancelCurrentOrder(refuseReasonId: Int, refuseReasonComment: String): Completable =
        sendCancelOrder(currentOrder.orderId, refuseReasonId, refuseReasonComment)

    override fun sendGetPreOrderConfirm(orderId: Int): Completable =
        sendAndWait(observeMyPreOrder(orderId).filter { it.map(OrderResponse::isConfirmedInMyPre).orElse(false) }) {
            sendUniMessage(Consts.UNI_EXTRA_CONFIRM_REALLY_PRIOR_ORDER, writer().int(orderId))
        }

    private fun sendOrderPartAction(orderPartId: Int, action: Int): Completable =
        sendAndWait(currentOrderSubject.observeValue().skip(1)) {
            // [int part id][byte action code].
            sendUniMessage(Consts.UNI_EXTRA_SET_STATE_FOR_PART_COMBINED_ORDER, writer().int(orderPartId).byte(action))
        }

    override fun sendOrderPartClientInside(orderPartId: Int) = sendOrderPartAction(orderPartId, COMBINE_ORDER_CLIENT_INSIDE)

    override fun sendOrderPartAtPlace(orderPartId: Int) = sendOrderPartAction(orderPartId, COMBINE_ORDER_AT_PLACE)

    override fun sendOrderPartClientNotOut(orderPartId: Int) = sendOrderPartAction(orderPartId, COMBINE_ORDER_CLIENT_NOT_OUT)

    override fun sendOrderPartFinish(orderPartId: Int) = sendOrderPartAction(orderPartId, COMBINE_ORDER_FINISH_SUCCESS)

    override fun sendInQueueOrderConfirm(orderId: Int): Completable =
        sendAndWait(observeMyQueueOrder(orderId).filter { it.map(OrderResponse::isConfirmedInMyQueue).orElse(false) }) {
            // The confirm time is stored just before sending, as in sendInQueueOrder.
            inQueueOrderDates[orderId] = LocalDateTime.now()
            sendUniMessage(Consts.UNI_EXTRA_CONFIRM_ORDER_IN_QUEUE, writer().int(orderId))
        }

    override fun sendMoveToAddress(orderId: Int): Completable =
        sendAndWait(observeCurrentOrderStatus(orderId, OrderStateResponse.MOVE_TO_ADDRESS)) {
            sendUniMessage(Consts.UNI_EXTRA_MOVING_TO_SOURCE_ADDRESS, writer().int(orderId))
        }

    override fun sendPhoneConnectClientAndDriver(orderId: Int) {
        // Fire and forget: no answer is awaited, and the send result is ignored.
        sendUniMessage(Consts.UNI_EXTRA_CONNECT_CLIENT_AND_DRIVER, writer().int(orderId))
    }
}

/**
 * The server refused an order action; the message is its answer.
 */
class OrderActionRefusedException(message: String) : Exception(message)
