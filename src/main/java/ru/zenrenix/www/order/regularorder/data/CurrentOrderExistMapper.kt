/*
 * Reports whether a current order entity exists, returning true only when the optional holds a
 * value.
 */
package ru.zenrenix.www.order.regularorder.data

import java.util.Optional

import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity

internal object CurrentOrderExistMapper : (Optional<CurrentOrderEntity>) -> Boolean {

    override fun invoke(optOrder: Optional<CurrentOrderEntity>): Boolean {
        return optOrder.isPresent
    }
}
