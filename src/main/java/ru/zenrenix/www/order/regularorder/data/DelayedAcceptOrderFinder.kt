package ru.zenrenix.www.order.regularorder.data

import java.util.Optional

import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.order.regularorder.domain.RegularOrderDelayedAccept

/**
 * Finds an order that has a delayed accept order request.
 *
 * @param orderId An order identifier to search for.
 */
internal class DelayedAcceptOrderFinder(
    private val orderId: Int
) : (List<OrderResponse>) -> Optional<RegularOrderDelayedAccept> {

    override fun invoke(orderList: List<OrderResponse>): Optional<RegularOrderDelayedAccept> {
        // Picks the first response with this id whose driver has already sent an accept request; a
        // matching id without that flag does not count.
        val delayedAcceptOrder = orderList.find {
            it.orderId == orderId && it.driverSentOrderAcceptRequest
        }

        // No match yields an empty Optional, not an error.
        return Optional.ofNullable(delayedAcceptOrder)
            .map { orderResponse -> orderResponse.toRegularOrderDelayedAccept() }
    }
}
