/*
 * Contract between OrderListModel and the data layer. It covers streams for the list and for the
 * settings that shape its cards, a one-shot read of navigator settings, feed control per category,
 * and the order actions as Completables.
 */
package ru.zenrenix.www.order.orderlist.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder

interface OrderListRepository {
    fun observeOrders(orderCategory: OrderListCategory): Observable<List<OrderListOrder>>
    fun observeOrderSettings(): Observable<OrderSettings>
    fun observeLocaleSettings(): Observable<LocaleSettings>
    fun observeIsCurrentOrderExist(): Observable<Boolean>
    fun observeOrdersInQueueCount(): Observable<Int>
    fun getNavigatorSettings(): NavigatorSettings
    /**
     * The presenter calls subscribeOrders on resume and unsubscribeOrders on pause, both with the
     * model's category.
     */
    fun subscribeOrders(orderCategory: OrderListCategory)
    fun unsubscribeOrders(orderCategory: OrderListCategory)
    fun acceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable
    fun inQueueOrder(orderId: Int): Completable
    fun inQueueOrderConfirm(orderId: Int): Completable
    fun getPreOrder(orderId: Int): Completable
    fun getPreOrderConfirm(orderId: Int): Completable
}
