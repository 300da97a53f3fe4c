/*
 * Declares the order network contract in three groups. Receive methods take inbound data, either
 * as decoded values or as raw byte buffers. Observe methods expose order lists, single orders and
 * action results as RxJava streams. Send methods issue requests; some return Completable and some
 * return nothing. Because this is an interface, decoding and storage belong to implementations.
 */
package ru.zenrenix.www.core.data.network.order

import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.core.data.network.NetworkHolder

interface OrderNetwork {
    fun receiveCurrentOrderChanged(orderId: Int, startAddress: String)
    fun receiveCurrentOrderStatus(orderId: Int, state: OrderStateResponse)
    fun receiveGetPreOrderResult(result: OrderAcceptResult)
    fun receiveAcceptOrderResult(result: OrderAcceptResult)
    /**
     * Methods taking a ByteArray get their payload as raw bytes, which the implementation must
     * parse.
     */
    fun receiveIsOrderConfirmedInMyQueue(inBuffer: ByteArray)
    fun receiveSubscribeOrdersChanges(inBuffer: ByteArray)
    fun receiveTripCalcOrderState(inBuffer: ByteArray)
    /**
     * Parameterless receivers carry no payload, like the Unit streams from
     * observeCancelPreOrderResult and observeBorderOrderStartFinish.
     */
    fun receiveCancelPreOrderResult()
    fun receiveParkingStates(inBuffer: ByteArray)
    fun receiveBorderOrderStartFinish()
    fun receiveInQueueOrderResult(isSuccess: Boolean)
    fun receiveWaitingOrderResult(inBuffer: ByteArray)
    fun receiveClientNotOutResult()
    fun receiveIncomingOrder(order: OrderResponse)
    /**
     * Uses OrderFinishedResult, the same type observeOrderFinishedResult emits.
     */
    fun receiveRemoveCurrentOrder(result: OrderFinishedResult)
    fun receiveLastParkingId(inBuffer: ByteArray)
    fun receiveAuctionOrder(order: OrderResponse)
    fun receiveParkingOrders(list: List<OrderResponse>)
    fun receiveDriverTimeToStartAddress(inBuffer: ByteArray)
    fun receiveUseLeaseContract(inBuffer: ByteArray)

    /**
     * The numbered info receivers skip 4. Numbers 8, 10, 24, 25, 26 and 40 also take an explicit
     * size next to the buffer.
     */
    fun receiveOrderInfo1(inBuffer: ByteArray)
    fun receiveOrderInfo2(inBuffer: ByteArray)
    fun receiveOrderInfo3(inBuffer: ByteArray)
    fun receiveOrderInfo5(inBuffer: ByteArray)
    fun receiveOrderInfo6(inBuffer: ByteArray)
    fun receiveOrderInfo7(inBuffer: ByteArray)
    fun receiveOrderInfo8(inBuffer: ByteArray, size: Int)
    fun receiveOrderInfo9(inBuffer: ByteArray)
    fun receiveOrderInfo10(inBuffer: ByteArray, size: Int)
    fun receiveOrderInfo11(inBuffer: ByteArray)
    fun receiveOrderInfo12(inBuffer: ByteArray)
    fun receiveOrderInfo13(inBuffer: ByteArray)
    fun receiveOrderInfo14(inBuffer: ByteArray)
    fun receiveOrderInfo15(inBuffer: ByteArray)
    fun receiveOrderInfo16(inBuffer: ByteArray)
    fun receiveOrderInfo17(inBuffer: ByteArray)
    fun receiveOrderInfo18(inBuffer: ByteArray)
    fun receiveOrderInfo19(inBuffer: ByteArray)
    fun receiveOrderInfo20(inBuffer: ByteArray)
    fun receiveOrderInfo21(inBuffer: ByteArray)
    fun receiveOrderInfo22(inBuffer: ByteArray)
    fun receiveOrderInfo23(inBuffer: ByteArray)
    fun receiveOrderInfo24(inBuffer: ByteArray, size: Int)
    fun receiveOrderInfo25(inBuffer: ByteArray, size: Int)
    fun receiveOrderInfo26(inBuffer: ByteArray, size: Int)
    fun receiveOrderInfo27(inBuffer: ByteArray)
    fun receiveOrderInfo28(inBuffer: ByteArray)
    fun receiveOrderInfo29(inBuffer: ByteArray)
    fun receiveOrderInfo30(inBuffer: ByteArray)
    fun receiveOrderInfo31(inBuffer: ByteArray)
    fun receiveOrderInfo32(inBuffer: ByteArray)
    fun receiveOrderInfo33(inBuffer: ByteArray)
    fun receiveOrderInfo34(inBuffer: ByteArray)
    fun receiveOrderInfo35(inBuffer: ByteArray)
    fun receiveOrderInfo36(inBuffer: ByteArray)
    fun receiveOrderInfo37(inBuffer: ByteArray)
    fun receiveOrderInfo38(inBuffer: ByteArray)
    fun receiveOrderInfo39(inBuffer: ByteArray)
    fun receiveOrderInfo40(inBuffer: ByteArray, size: Int)
    fun receiveOrderInfo41(inBuffer: ByteArray)
    fun receiveOrderInfo42(inBuffer: ByteArray)
    fun receiveOrderInfo43(inBuffer: ByteArray)
    fun receiveOrderLastInfo(inBuffer: ByteArray)

    /**
     * The current order comes wrapped in NetworkHolder rather than Optional.
     */
    fun observeCurrentOrder(): Observable<NetworkHolder<OrderResponse>>
    fun observeStartWaitingState(): Observable<Int>
    fun observeMyQueueOrdersCount(): Observable<Int>
    fun observeMyPreOrdersCount(): Observable<Int>
    /**
     * Per-id observers emit Optional because RxJava 2 streams cannot carry null, so a missing
     * order is an empty Optional. toOptionalOrderResponse builds such a value from a list.
     */
    fun observeAuctionOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeStartWaitDate(): Observable<LocalDateTime>
    fun observeFreePreOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeFreeOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeAuctionFreeOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeMyPreOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeMyQueueOrder(orderId: Int): Observable<Optional<OrderResponse>>
    /**
     * A parking order is looked up by both its order id and its parking id.
     */
    fun observeParkingOrder(orderId: Int, parkingId: Int): Observable<Optional<OrderResponse>>
    fun observeFreePreOrders(): Observable<List<OrderResponse>>
    fun observeParkingOrders(parkingId: Int): Observable<List<OrderResponse>>
    fun observeFreeOrders(): Observable<List<OrderResponse>>
    /**
     * Filters by a Set, so each requested id counts once.
     */
    fun observeFreeAndFreePreOrders(orderIds: Set<Int>): Observable<List<OrderResponse>>
    /**
     * Info streams give FreeOrderInfoResponse items instead of full OrderResponse objects.
     */
    fun observeFreeOrdersInfo(): Observable<List<FreeOrderInfoResponse>>
    fun observeFreePreOrdersInfo(): Observable<List<FreeOrderInfoResponse>>
    fun observeFreeAndFreePreOrdersInfo(): Observable<List<FreeOrderInfoResponse>>
    fun observeMyPreOrders(): Observable<List<OrderResponse>>
    fun observeMyQueueOrders(): Observable<List<OrderResponse>>
    fun observeOrderFinishedResult(): Observable<OrderFinishedResult>
    fun observeTripCalcOrderState(): Observable<TripCalcOrderState>
    fun observeAcceptFreeOrderResult(): Observable<OrderAcceptResult>
    fun observeCancelPreOrderResult(): Observable<Unit>
    fun observeBorderOrderStartFinish(): Observable<Unit>
    fun observeGetFreePreOrderResult(): Observable<OrderAcceptResult>
    fun observeIsNetworkConnected(): Observable<Boolean>

    /**
     * Unsubscribe calls mirror sendSubscribeFreeOrders, sendSubscribeFreePreOrders and
     * sendSubscribeParkingOrders. The parking pair takes a parkingId, so each parking is
     * subscribed and dropped on its own.
     */
    fun sendUnSubscribeFreePreOrders()
    fun sendUnSubscribeFreeOrders()
    fun sendUnSubscribeParkingOrders(parkingId: Int)
    /**
     * Current-order actions carry no order id, and Completable lets the caller wait for completion
     * or handle an error. The matching four order-part actions further down take an orderPartId
     * instead.
     */
    fun sendFinishCurrentOrder(): Completable
    fun sendAtPlaceCurrentOrder(): Completable
    fun sendClientNotOutCurrentOrder(): Completable
    fun sendClientInsideCurrentOrder(): Completable
    fun sendInQueueOrder(orderId: Int): Completable
    /**
     * A refusal needs both a reason id and a free-text comment; sendCancelPreOrder and
     * sendCancelCurrentOrder take the same pair.
     */
    fun sendCancelOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable
    fun sendAcceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable
    /**
     * Send methods without a Completable give the caller nothing to await.
     */
    fun sendGetFreePreOrders()
    fun sendCancelPreOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable
    fun sendGetFreeOrders()
    fun sendGetPreOrder(orderId: Int): Completable
    fun sendAcceptCurrentOrder(minutes: Int): Completable
    fun sendGetMyQueueOrders()
    fun sendGetMyPreOrders()
    fun sendCancelCurrentOrder(refuseReasonId: Int, refuseReasonComment: String): Completable
    fun sendGetPreOrderConfirm(orderId: Int): Completable
    fun sendGetParkingOrders(parkingId: Int)
    fun sendOrderPartClientInside(orderPartId: Int): Completable
    fun sendOrderPartAtPlace(orderPartId: Int): Completable
    fun sendOrderPartClientNotOut(orderPartId: Int): Completable
    fun sendOrderPartFinish(orderPartId: Int): Completable
    fun sendInQueueOrderConfirm(orderId: Int): Completable
    fun sendSubscribeParkingOrders(parkingId: Int)
    fun sendSubscribeFreeOrders()
    fun sendSubscribeFreePreOrders()
    /**
     * Each Int key maps to a Set of order ids, so one call can ask for several groups, and an id
     * appears at most once per group.
     */
    fun sendGetOrdersById(parkOrders: Map<Int, Set<Int>>)
    fun sendMoveToAddress(orderId: Int): Completable
    /**
     * Unlike the other send methods taking an orderId, this one returns nothing to await.
     */
    fun sendPhoneConnectClientAndDriver(orderId: Int)
}
