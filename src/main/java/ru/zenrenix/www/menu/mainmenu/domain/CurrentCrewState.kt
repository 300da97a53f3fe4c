package ru.zenrenix.www.menu.mainmenu.domain

import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState

/**
 * The crew's state now; id 0 while the server has not named one.
 */
data class CurrentCrewState(
    val id: Int = 0,
    val name: String = "",
    val systemState: CrewSystemState = CrewSystemState.SYSTEM_STATE_NOT_AVAIL
)
