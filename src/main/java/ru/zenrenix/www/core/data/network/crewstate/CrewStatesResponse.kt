/*
 * A versioned list of crew states, with version 0 and an empty list by default.
 */
package ru.zenrenix.www.core.data.network.crewstate

data class CrewStatesResponse(
    val version: Int = 0,
    val crewStates: List<CrewStateResponse> = emptyList()
)
