/*
 * Converts a database crew state to the same-named domain crew state; valueOf throws
 * IllegalArgumentException if the domain enum has no constant with that name.
 */
package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.core.data.database.converter.crew.DBCrewState
import ru.zenrenix.www.order.core.domain.OrderCrewState

internal object OrderCrewStateMapper : (DBCrewState) -> OrderCrewState {

    override fun invoke(state: DBCrewState): OrderCrewState {
        return OrderCrewState.valueOf(state.name)
    }
}
