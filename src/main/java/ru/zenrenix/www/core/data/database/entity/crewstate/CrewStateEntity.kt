package ru.zenrenix.www.core.data.database.entity.crewstate

import ru.zenrenix.www.core.data.database.converter.crew.DBCrewState

/**
 * Crew state; systemState is the DBCrewState mapping, canSet marks selectable states.
 */
data class CrewStateEntity(
    val id: Long = 0L,

    val remoteId: Int,

    val name: String,

    val systemState: DBCrewState,

    val canSet: Boolean
)
