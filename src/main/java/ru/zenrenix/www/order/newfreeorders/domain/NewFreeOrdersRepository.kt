/*
 * Data source for the new free orders screen: live orders for the given ids, plus the order and
 * locale settings their cards need.
 */
package ru.zenrenix.www.order.newfreeorders.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder

interface NewFreeOrdersRepository {
    fun observeOrders(orderIds: Set<Int>): Observable<List<OrderListOrder>>
    fun observeOrderSettings(): Observable<OrderSettings>
    fun observeLocaleSettings(): Observable<LocaleSettings>
}
