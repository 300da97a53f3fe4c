package ru.zenrenix.www.order.core.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.order.core.domain.OrderNetworkSource

/**
 * The order screens' actions on the server through OrderNetwork. The current order's actions
 * address the current order, so their orderId only names it for the caller.
 */
class OrderNetworkSourceImpl @Inject constructor(
    private val orderNetwork: OrderNetwork
) : OrderNetworkSource {

    override fun cancelPreOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable =
        orderNetwork.sendCancelPreOrder(orderId, refuseReasonId, refuseReasonComment)

    override fun cancelOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable =
        orderNetwork.sendCancelOrder(orderId, refuseReasonId, refuseReasonComment)

    override fun cancelCurrentOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable =
        orderNetwork.sendCancelCurrentOrder(refuseReasonId, refuseReasonComment)

    override fun acceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable =
        orderNetwork.sendAcceptOrder(orderId, minutes, isUsedDelayAccept)

    override fun inQueueOrder(orderId: Int): Completable = orderNetwork.sendInQueueOrder(orderId)

    override fun acceptCurrentOrder(orderId: Int, minutes: Int): Completable = orderNetwork.sendAcceptCurrentOrder(minutes)

    override fun inQueueOrderConfirm(orderId: Int): Completable = orderNetwork.sendInQueueOrderConfirm(orderId)

    override fun getPreOrderConfirm(orderId: Int): Completable = orderNetwork.sendGetPreOrderConfirm(orderId)

    override fun getPreOrder(orderId: Int): Completable = orderNetwork.sendGetPreOrder(orderId)

    /**
     * As the at-place window's On my way (Orders.onClickMovingToSourceAddress): once the server has it, the
     * taximeter counts from here on (its accept left that to this step). A combined order stays out of the
     * taximeter: its card drives the parts, and its Finish the order hands it to the taximeter.
     */
    override fun moveToAddress(orderId: Int, isCombineOrder: Boolean): Completable =
        orderNetwork.sendMoveToAddress(orderId).doOnComplete {
            AndroidSchedulers.mainThread().scheduleDirect {
                Core.getTaximeterDataNullable()?.setDriverMovingToSourceAddress(true)
            }
        }

    override fun atPlaceOrder(orderId: Int, useStartWaitingState: Boolean): Completable =
        orderNetwork.sendAtPlaceCurrentOrder()

    override fun clientNotOut(orderId: Int): Completable = orderNetwork.sendClientNotOutCurrentOrder()

    /**
     * A taximeter already inside (a combined order after the at-place window's On my way) ignores the
     * server's state 6 of this step, so the step opens it itself.
     */
    override fun clientInside(orderId: Int, actualWaitTime: Int): Completable {
        val isInside = Core.getTaximeterDataNullable()?.orderState?.isInside == true
        return orderNetwork.sendClientInsideCurrentOrder().doOnComplete { if (isInside) Core.showTaximeter() }
    }

    override fun finishOrder(): Completable = orderNetwork.sendFinishCurrentOrder()

    override fun setOrderPartStopChecked(orderPartId: Int): Completable = Completable.complete()

    override fun atPlaceOrderPart(orderPartId: Int): Completable = orderNetwork.sendOrderPartAtPlace(orderPartId)

    override fun clientNotOutOrderPart(orderPartId: Int): Completable = orderNetwork.sendOrderPartClientNotOut(orderPartId)

    override fun clientInsideOrderPart(orderPartId: Int): Completable = orderNetwork.sendOrderPartClientInside(orderPartId)

    override fun finishOrderPart(orderPartId: Int): Completable = orderNetwork.sendOrderPartFinish(orderPartId)

    override fun observeStartWaitDate(): Observable<LocalDateTime> = orderNetwork.observeStartWaitDate()

    override fun observeFreePreOrder(orderId: Int): Observable<Optional<OrderResponse>> =
        orderNetwork.observeFreePreOrder(orderId)

    override fun observeFreeOrder(orderId: Int): Observable<Optional<OrderResponse>> = orderNetwork.observeFreeOrder(orderId)

    override fun observeParkingOrder(orderId: Int, parkingId: Int): Observable<Optional<OrderResponse>> =
        orderNetwork.observeParkingOrder(orderId, parkingId)

    override fun observeMyPreOrder(orderId: Int): Observable<Optional<OrderResponse>> = orderNetwork.observeMyPreOrder(orderId)

    override fun observeMyQueueOrder(orderId: Int): Observable<Optional<OrderResponse>> = orderNetwork.observeMyQueueOrder(orderId)

    override fun observeOrdersInQueueCount(): Observable<Int> = orderNetwork.observeMyQueueOrdersCount()
}
