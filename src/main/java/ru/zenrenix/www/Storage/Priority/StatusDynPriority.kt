package ru.zenrenix.www.Storage.Priority

/**
 * Where a dynamic priority stands: not started yet, active now, or closed.
 */
enum class StatusDynPriority {
    NotStart,
    Active,
    Closed
}
