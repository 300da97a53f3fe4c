/*
 * Every per-order stream here starts from the single auctionNetwork info stream, filtered by order
 * id, then mapped and de-duplicated. Costs are read as Singles: the driver's cost comes from the
 * database and falls back on the client's cost, which joins the first info and the first list
 * entry. subscribedCategory is the only mutable field. subscribeOrders sets it and
 * unsubscribeOrders reads and clears it, so an unsubscribe only does something after a subscribe.
 */
package ru.zenrenix.www.order.auction.auctionorder.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Duration
import java.time.LocalDateTime
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import ru.zenrenix.www.core.data.database.dao.auction.AuctionOrderDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.entity.auction.AuctionOrderEntity
import ru.zenrenix.www.core.data.network.auction.AuctionNetwork
import ru.zenrenix.www.core.data.network.auction.AuctionOrderInfoResponse
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderCategory
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderInfo
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionSettings

/**
 * The auction of one order: the server's auction info and answers come through AuctionNetwork,
 * the order itself from the order lists, and the cost the driver offered is kept in the database.
 * The screen's category is asked for only by observeFreeOrders: the waiting dialog has none.
 */
class AuctionOrderRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val auctionNetwork: AuctionNetwork,
    private val orderNetwork: OrderNetwork,
    private val auctionOrderDao: AuctionOrderDao,
    private val currentOrderDao: CurrentOrderDao,
    private val userSource: UserSource,
    private val orderCategoryProvider: Provider<AuctionOrderCategory>
) : AuctionOrderRepository {

    /**
     * The category last passed to subscribeOrders. While it is null, unsubscribeOrders sends
     * nothing.
     */
    private var subscribedCategory: AuctionOrderCategory? = null

    override fun refuseOrder(orderId: Int) {
        auctionNetwork.saveRefusedOrderId(orderId)
        auctionNetwork.sendRefuseAuctionOrder(orderId)
    }

    // The protocol carries no auction limits, so they come from the app's resources
    override fun observeAuctionSettings(): Observable<AuctionSettings> = Observable.fromCallable {
        // fromCallable reads the resources on each subscription, emits one AuctionSettings and
        // completes. The integers become floats to match the Float costs.
        val resources = context.resources
        AuctionSettings(
            minValue = resources.getInteger(R.integer.auction_cost_min).toFloat(),
            maxValue = resources.getInteger(R.integer.auction_cost_max).toFloat(),
            incrementValue = resources.getInteger(R.integer.auction_cost_step).toFloat()
        )
    }

    /**
     * remoteId is kept only when it is positive, so a stored order with remoteId 0 reads as empty.
     * distinctUntilChanged stops repeated database emissions of the same id.
     */
    override fun observeCurrentOrder(): Observable<Optional<Int>> =
        currentOrderDao.observeCurrentOrder(userSource.user.id)
            .map { order -> order.map { it.remoteId }.filter { it > 0 } }
            .distinctUntilChanged()

    /**
     * The info is converted as it arrives, so driverTimeout is the time left at the moment each
     * message is mapped.
     */
    override fun observeAuctionOrderInfo(orderId: Int): Observable<AuctionOrderInfo> =
        observeInfo(orderId).map { it.toAuctionOrderInfo() }

    /**
     * The provider is asked at call time, and only here. The other cost methods take the category
     * as an argument.
     */
    override fun observeFreeOrders(orderId: Int): Observable<Optional<OrderResponse>> = observeOrder(orderId, orderCategoryProvider.get())

    override fun observeRefusedOrderId(): Observable<Int> = auctionNetwork.observeRefusedOrderId()

    /**
     * Each stream contributes its first item, or the default if it completes empty. The server
     * cost wins only when it belongs to this order and is positive. Otherwise the list entry's sum
     * is used, and 0 when the order is absent. Example: info for order 7 with cost 0 and a list
     * sum of 350 gives 350.
     */
    override fun getClientSum(orderId: Int, orderCategory: AuctionOrderCategory): Single<Float> =
        Single.zip(
            auctionNetwork.observeAuctionOrderInfo().first(AuctionOrderInfoResponse()),
            observeOrder(orderId, orderCategory).first(Optional.empty())
        ) { info, order ->
            if (info.orderId == orderId && info.cost > 0) info.cost else order.map { it.sum }.orElse(0f)
        }

    /**
     * When the DAO emits nothing for the order, the client sum is used instead.
     */
    override fun getDriverSum(orderId: Int, orderCategory: AuctionOrderCategory): Single<Float> =
        auctionOrderDao.getAuctionOrderCost(orderId).switchIfEmpty(getClientSum(orderId, orderCategory))

    /**
     * Only sum changes with a positive cost pass, and the same new cost is reported once.
     */
    override fun observeChangedSumOrder(orderId: Int): Observable<Float> =
        observeInfo(orderId)
            .filter { it.status == AuctionOrderStatus.ORDER_SUM_CHANGED && it.cost > 0 }
            .map { it.cost }
            .distinctUntilChanged()

    /**
     * Each distinct deadline starts its own inner stream, and switchMap drops the previous timer.
     * MIN yields false, a past deadline yields true, and a future one yields false at once and
     * true when it passes. The outer distinctUntilChanged removes repeated false values when the
     * deadline moves. Example: a deadline 30 s ahead gives false, then true after 30000 ms.
     */
    override fun observeOrderDriverTimeExpired(orderId: Int): Observable<Boolean> =
        observeInfo(orderId)
            .map { it.endGetAccess }
            .distinctUntilChanged()
            .switchMap { endGetAccess ->
                val left by lazy { Duration.between(LocalDateTime.now(), endGetAccess).toMillis() }
                when {
                    // MIN is checked before left is touched, so the lazy millisecond difference is
                    // computed only for real deadlines. For MIN that difference would not fit in a
                    // Long and toMillis would throw.
                    endGetAccess == LocalDateTime.MIN -> Observable.just(false)
                    // A deadline at or before now counts as already expired.
                    left <= 0 -> Observable.just(true)
                    else -> Observable.timer(left, TimeUnit.MILLISECONDS).map { true }.startWith(false)
                }
            }
            .distinctUntilChanged()

    /**
     * UNKNOWN statuses are dropped, so subscribers see each real status change once.
     */
    override fun observeAuctionOrderStatus(orderId: Int): Observable<AuctionOrderStatus> =
        observeInfo(orderId)
            .map { it.status }
            .filter { it != AuctionOrderStatus.UNKNOWN }
            .distinctUntilChanged()

    /**
     * MIN passes through unchanged and means the end time is not known.
     */
    override fun observeAuctionEndTime(orderId: Int): Observable<LocalDateTime> =
        observeInfo(orderId).map { it.auctionEndTime }.distinctUntilChanged()

    override fun sendConfirmOrder(orderId: Int, cost: Float) {
        auctionNetwork.sendConfirmAuctionOrder(orderId, cost)
    }

    /**
     * The insert runs on subscription. Replacing by the order id keeps one stored offer per order,
     * and the newest cost overwrites the old one.
     */
    override fun saveDriverOrderCost(orderId: Int, cost: Float): Completable = Completable.fromAction {
        auctionOrderDao.insertWithReplace(
            AuctionOrderEntity(
                id = orderId.toLong(),
                remoteId = orderId,
                currentDriverCost = cost,
                confirmLocalTime = System.currentTimeMillis()
            )
        )
    }

    /**
     * The category is remembered so unsubscribeOrders can send the matching request.
     * CategoryAuction and CategoryFree both use the free orders subscription.
     */
    override fun subscribeOrders(orderCategory: AuctionOrderCategory) {
        subscribedCategory = orderCategory
        when (orderCategory) {
            is AuctionOrderCategory.CategoryParking -> orderNetwork.sendSubscribeParkingOrders(orderCategory.parkingId)
            else -> orderNetwork.sendSubscribeFreeOrders()
        }
    }

    override fun unsubscribeOrders() {
        // The elvis return leaves the method when nothing is subscribed.
        when (val category = subscribedCategory ?: return) {
            is AuctionOrderCategory.CategoryParking -> orderNetwork.sendUnSubscribeParkingOrders(category.parkingId)
            else -> orderNetwork.sendUnSubscribeFreeOrders()
        }
        // Clearing the field makes a second call a no-op.
        subscribedCategory = null
    }

    /**
     * All info-based streams share this filter, so messages about other orders are ignored.
     */
    private fun observeInfo(orderId: Int): Observable<AuctionOrderInfoResponse> =
        auctionNetwork.observeAuctionOrderInfo().filter { it.orderId == orderId }

    /**
     * The when lists every category without an else. A parking order is looked up in that
     * parking's list, and the other two categories use their own lists.
     */
    private fun observeOrder(orderId: Int, orderCategory: AuctionOrderCategory): Observable<Optional<OrderResponse>> =
        when (orderCategory) {
            is AuctionOrderCategory.CategoryParking -> orderNetwork.observeParkingOrder(orderId, orderCategory.parkingId)
            AuctionOrderCategory.CategoryFree -> orderNetwork.observeFreeOrder(orderId)
            AuctionOrderCategory.CategoryAuction -> orderNetwork.observeAuctionFreeOrder(orderId)
        }

    /**
     * The driver trades while his offer waits for the client's answer; driverTimeout is the time
     * left to answer the order, counted from now.
     */
    private fun AuctionOrderInfoResponse.toAuctionOrderInfo(): AuctionOrderInfo {
        // Duration.seconds rounds down, and negative values are clamped to 0. For example, a
        // deadline 12.7 s ahead gives 12. MIN gives 0, which means no limit.
        val timeout = if (endGetAccess == LocalDateTime.MIN) 0L
        else Duration.between(LocalDateTime.now(), endGetAccess).seconds.coerceAtLeast(0)
        // orderCost and clientOrderCost both take the server cost. wasAssignedToDriver is also
        // true for DRIVER_IS_OFFLINE, while driverAssignedToOrder needs DRIVER_ASSIGNED.
        return AuctionOrderInfo(
            orderId = orderId,
            orderCost = cost,
            clientOrderCost = cost,
            driverTimeout = timeout,
            driverIsTrading = isConfirm && !status.isClosed,
            driverAssignedToOrder = status == AuctionOrderStatus.DRIVER_ASSIGNED,
            wasAssignedToDriver = status == AuctionOrderStatus.DRIVER_ASSIGNED || status == AuctionOrderStatus.DRIVER_IS_OFFLINE
        )
    }
}
