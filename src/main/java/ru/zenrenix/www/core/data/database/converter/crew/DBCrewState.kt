package ru.zenrenix.www.core.data.database.converter.crew

/**
 * Stored as integers 0 to 3 by CrewStateConverter.
 */
enum class DBCrewState {
    NOT_AVAILABLE,
    FREE,
    ON_ORDER,
    ON_BREAK
}
