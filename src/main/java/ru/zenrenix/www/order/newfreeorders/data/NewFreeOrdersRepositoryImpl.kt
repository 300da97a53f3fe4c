package ru.zenrenix.www.order.newfreeorders.data

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.orderlist.OrderListOrder
import ru.zenrenix.www.order.newfreeorders.domain.NewFreeOrdersRepository
import ru.zenrenix.www.order.orderlist.data.OrderListRepositoryImpl

/**
 * The orders come from the free and free pre-order lists and from the answer to the request by id;
 * they are read as the order list reads its orders.
 */
class NewFreeOrdersRepositoryImpl @Inject constructor(
    private val orderNetwork: OrderNetwork,
    private val orderListRepository: OrderListRepositoryImpl
) : NewFreeOrdersRepository {

    override fun observeOrders(orderIds: Set<Int>): Observable<List<OrderListOrder>> =
        orderNetwork.observeFreeAndFreePreOrders(orderIds)
            .map { list -> with(orderListRepository) { list.map { it.toOrderListOrder() } } }

    override fun observeOrderSettings(): Observable<OrderSettings> = orderListRepository.observeOrderSettings()

    override fun observeLocaleSettings(): Observable<LocaleSettings> = orderListRepository.observeLocaleSettings()
}
