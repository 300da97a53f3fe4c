package ru.zenrenix.www.order.orderlist.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

/**
 * Each method returns a Completable, so nothing happens until it is subscribed to; the observe ones
 * keep the state up to date while subscribed.
 */
interface OrderListInteractor : Interactor<OrderListState> {
    fun observeOrders(): Completable
    fun observeSettings(): Completable
    fun subscribeUnsubscribeOrders(subscribe: Boolean): Completable
    fun chooseOrder(orderId: Int): Completable
    fun acceptOrder(orderId: Int): Completable
    fun inQueueOrder(orderId: Int): Completable
    fun inQueueOrderConfirm(orderId: Int): Completable
    fun getPreOrder(orderId: Int): Completable
    fun getPreOrderConfirm(orderId: Int): Completable
}
