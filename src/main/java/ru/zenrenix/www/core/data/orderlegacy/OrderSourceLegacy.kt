package ru.zenrenix.www.core.data.orderlegacy

import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.Orders

/**
 * The current order as the older Java core (Orders) holds it, for screens that run before the
 * order has reached the database.
 */
@Singleton
class OrderSourceLegacy @Inject constructor() {

    val currentOrderId: Optional<Int>
        get() = Optional.ofNullable(Orders.getCurrentOrder())
            .map { it.id }
            .filter { it > 0 }
}
