package ru.zenrenix.www.core.data.network.crewstate

/**
 * One crew state the server offers; canSet tells whether the driver may choose it.
 */
data class CrewStateResponse(
    val remoteId: Int,
    val name: String,
    val systemState: CrewSystemState,
    val canSet: Boolean
)
