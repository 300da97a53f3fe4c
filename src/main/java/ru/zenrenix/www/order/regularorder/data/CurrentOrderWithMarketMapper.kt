/*
 * Joins the current order captured at construction with the optional market passed to invoke,
 * producing an optional regular order whose presence follows the order alone.
 */
package ru.zenrenix.www.order.regularorder.data

import java.util.Optional

import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketEntity
import ru.zenrenix.www.core.presentation.extensions.getOrNull
import ru.zenrenix.www.order.core.data.toOrderMarket
import ru.zenrenix.www.order.regularorder.domain.RegularOrder

internal class CurrentOrderWithMarketMapper(
    private val optOrder: Optional<CurrentOrderEntity>
) : (Optional<OrderMarketEntity>) -> Optional<RegularOrder> {

    override fun invoke(optOrderMarket: Optional<OrderMarketEntity>): Optional<RegularOrder> {
        // An empty order gives an empty result, while a missing market only becomes a null market.
        return optOrder.map { entity ->
            val orderMarket = optOrderMarket.getOrNull()?.toOrderMarket()
            entity.toRegularOrder(orderMarket)
        }
    }
}
