/*
 * Source of a live MarketTariffInfo for an order, found by its id within its category.
 */
package ru.zenrenix.www.order.markettariffinfo.domain

import io.reactivex.Observable
import ru.zenrenix.www.order.core.domain.OrderCategory

interface MarketTariffInfoRepository {

    fun observeMarketTariff(orderId: Int, orderCategory: OrderCategory): Observable<MarketTariffInfo>
}
