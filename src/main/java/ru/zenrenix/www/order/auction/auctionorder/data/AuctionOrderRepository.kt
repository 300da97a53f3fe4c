package ru.zenrenix.www.order.auction.auctionorder.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderCategory
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderInfo
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionSettings

interface AuctionOrderRepository {

    fun refuseOrder(orderId: Int)

    fun observeAuctionSettings(): Observable<AuctionSettings>

    /** The id of the driver's current order, empty while he has none. */
    fun observeCurrentOrder(): Observable<Optional<Int>>

    fun observeAuctionOrderInfo(orderId: Int): Observable<AuctionOrderInfo>

    /** The order in the list of the screen's category, empty while it is not there. */
    fun observeFreeOrders(orderId: Int): Observable<Optional<OrderResponse>>

    fun observeRefusedOrderId(): Observable<Int>

    fun getClientSum(orderId: Int, orderCategory: AuctionOrderCategory): Single<Float>

    /** The cost the driver offered last time, or the client's cost if he offered none. */
    fun getDriverSum(orderId: Int, orderCategory: AuctionOrderCategory): Single<Float>

    fun observeChangedSumOrder(orderId: Int): Observable<Float>

    /** True once the time the driver had to answer the order is over. */
    fun observeOrderDriverTimeExpired(orderId: Int): Observable<Boolean>

    fun observeAuctionOrderStatus(orderId: Int): Observable<AuctionOrderStatus>

    /** When the auction of the order ends, LocalDateTime.MIN while it is not known. */
    fun observeAuctionEndTime(orderId: Int): Observable<LocalDateTime>

    fun sendConfirmOrder(orderId: Int, cost: Float)

    fun saveDriverOrderCost(orderId: Int, cost: Float): Completable

    fun subscribeOrders(orderCategory: AuctionOrderCategory)

    fun unsubscribeOrders()
}
