/*
 * Declares the remote operations that move an order through its lifecycle: cancelling, accepting,
 * queueing, arriving, recording the client's status and finishing. Each command returns a
 * Completable, which reports only completion or an error and carries no data. The order-part
 * variants take an orderPartId instead of an orderId. The observe methods stream order data
 * wrapped in Optional, because RxJava 2 streams cannot emit null, so an empty Optional stands for
 * "no order".
 */
package ru.zenrenix.www.order.core.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.core.data.network.order.OrderResponse

interface OrderNetworkSource {
    fun cancelPreOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable
    fun cancelOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable
    fun cancelCurrentOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable
    fun acceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable
    fun inQueueOrder(orderId: Int): Completable
    fun acceptCurrentOrder(orderId: Int, minutes: Int): Completable
    fun inQueueOrderConfirm(orderId: Int): Completable
    fun getPreOrderConfirm(orderId: Int): Completable
    fun getPreOrder(orderId: Int): Completable
    /**
     * Callers may omit isCombineOrder; Kotlin implementations inherit the false default from this
     * interface declaration.
     */
    fun moveToAddress(orderId: Int, isCombineOrder: Boolean = false): Completable
    fun atPlaceOrder(orderId: Int, useStartWaitingState: Boolean): Completable
    fun clientNotOut(orderId: Int): Completable
    fun clientInside(orderId: Int, actualWaitTime: Int): Completable
    /**
     * Unlike the other order commands, this one takes no order id, so the implementation must
     * decide which order to finish.
     */
    fun finishOrder(): Completable
    fun setOrderPartStopChecked(orderPartId: Int): Completable
    fun atPlaceOrderPart(orderPartId: Int): Completable
    fun clientNotOutOrderPart(orderPartId: Int): Completable
    fun clientInsideOrderPart(orderPartId: Int): Completable
    fun finishOrderPart(orderPartId: Int): Completable
    fun observeStartWaitDate(): Observable<LocalDateTime>
    fun observeFreePreOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeFreeOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeParkingOrder(orderId: Int, parkingId: Int): Observable<Optional<OrderResponse>>
    fun observeMyPreOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeMyQueueOrder(orderId: Int): Observable<Optional<OrderResponse>>
    fun observeOrdersInQueueCount(): Observable<Int>
}
