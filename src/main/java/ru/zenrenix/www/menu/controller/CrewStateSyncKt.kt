/*
 * Converts the server's crew system state into the state kept in the database. WAITING becomes
 * FREE and each other state keeps its meaning.
 */
package ru.zenrenix.www.menu.controller

import ru.zenrenix.www.core.data.database.converter.crew.DBCrewState
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState

internal fun mapCrewState(crewState: CrewSystemState): DBCrewState {
    // The when has no else branch, so every CrewSystemState value must be listed here.
    return when (crewState) {
        CrewSystemState.SYSTEM_STATE_WAITING -> DBCrewState.FREE
        CrewSystemState.SYSTEM_STATE_NOT_AVAIL -> DBCrewState.NOT_AVAILABLE
        CrewSystemState.SYSTEM_STATE_ON_ORDER -> DBCrewState.ON_ORDER
        CrewSystemState.SYSTEM_STATE_ON_BREAK -> DBCrewState.ON_BREAK
    }
}
