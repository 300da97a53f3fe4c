package ru.zenrenix.www.order.auction.auctionorder.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.domain.Interactor

interface AuctionOrderInteractor : Interactor<AuctionOrderState> {

    val orderId: Int

    fun getOrderConfirmCost(): Float

    fun refuseOrder()

    fun observeAuctionSettings(): Completable

    fun observeCurrentOrderId(): Observable<Optional<Int>>

    fun observeOrder(): Observable<AuctionOrderInfo>

    fun observeFreeOrders(): Completable

    fun observeRefusedOrder(): Completable

    fun getCostByClient(): Single<Float>

    fun getCostByDriver(): Single<Float>

    fun observeChangedOrderCost(): Observable<Float>

    fun observeOrderDriverTimeExpired(): Completable

    fun observeOrderStatus(): Observable<AuctionOrderStatus>

    fun onChangeCost(costStr: String)

    /** Adds one step of the auction settings to the offered cost, or takes it away. */
    fun onAddCost(isSubtract: Boolean)

    fun onConfirmOrder()

    fun tryCloseOrder()

    /** Stores the offered cost, so the screen shows it again when the order is reopened. */
    fun saveOrder(): Completable

    fun subscribeOrders()

    fun unsubscribeOrders()

    fun onFinishWaitingDialog()
}
