package ru.zenrenix.www.core.data.network.crewstate

/**
 * The system meaning of a crew state; the server sends the ordinal as one byte.
 */
enum class CrewSystemState {
    SYSTEM_STATE_WAITING,
    SYSTEM_STATE_NOT_AVAIL,
    SYSTEM_STATE_ON_ORDER,
    SYSTEM_STATE_ON_BREAK
}
