package ru.zenrenix.www.menu.mainmenu.domain

import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState

/**
 * One crew state of the server's list; canSet tells whether the driver may choose it.
 */
data class CrewState(
    val id: Int = 0,
    val name: String = "",
    val systemState: CrewSystemState = CrewSystemState.SYSTEM_STATE_NOT_AVAIL,
    val canSet: Boolean = false
)
