/*
 * Checks isOrderAccessGranted for every OrderStateResponse, mapped through toOrderAccessStatus and
 * limited to six stages in driving order. Each access type must open the field on a tail of that
 * list, from its own stage to the end.
 */
package ru.zenrenix.www.order

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.zenrenix.www.core.data.network.order.OrderStateResponse
import ru.zenrenix.www.order.core.domain.OrderAccessType
import ru.zenrenix.www.order.core.domain.isOrderAccessGranted
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus

/**
 * What the driver may see at each stage of an order, by the access type the server sets for a field.
 */
class OrderAccessTest {

    /**
     * Keeps the states in enum declaration order, so the lists compared below must follow the same
     * order as stages.
     */
    private fun visibleFrom(type: OrderAccessType): List<OrderStateResponse> =
        OrderStateResponse.values().filter { isOrderAccessGranted(type, it.toOrderAccessStatus()) }

    @Test
    fun eachAccessTypeOpensTheFieldFromItsStage() {
        val stages = listOf(
            OrderStateResponse.NEW,
            OrderStateResponse.ACCEPTED,
            OrderStateResponse.MOVE_TO_ADDRESS,
            OrderStateResponse.AT_PLACE,
            OrderStateResponse.CLIENT_NOT_OUT,
            OrderStateResponse.CLIENT_INSIDE
        )
        // Drops every state outside the six stages, so other states granted by a type do not
        // affect the comparison.
        fun seen(type: OrderAccessType) = visibleFrom(type).filter { it in stages }

        assertEquals(stages, seen(OrderAccessType.ALWAYS_ENABLED))
        assertEquals(emptyList<OrderStateResponse>(), seen(OrderAccessType.DISABLED))
        // drop(1) is every stage but NEW, from ACCEPTED on.
        assertEquals(stages.drop(1), seen(OrderAccessType.ENABLED_AFTER_CONFIRM))
        assertEquals(stages.drop(1), seen(OrderAccessType.ENABLED_FOR_HANGING_ORDERS))
        // drop(3) starts at AT_PLACE. The drops of 4 and 5 start at CLIENT_NOT_OUT and
        // CLIENT_INSIDE.
        assertEquals(stages.drop(3), seen(OrderAccessType.ENABLED_AFTER_AT_PLACE))
        assertEquals(stages.drop(4), seen(OrderAccessType.ENABLED_AFTER_CLIENT_NOT_OUT))
        assertEquals(stages.drop(5), seen(OrderAccessType.ENABLED_AFTER_CLIENT_IN_CAR))
    }
}
