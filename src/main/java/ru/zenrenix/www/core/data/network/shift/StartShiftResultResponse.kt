package ru.zenrenix.www.core.data.network.shift

/**
 * Outcome of a start-shift request: the server's result code (0 is success), its comment, the
 * type (0 before, 1 after, 2 between shifts) and the date it refers to in epoch seconds (0: none).
 */
data class StartShiftResultResponse(
    val code: Int,
    val comment: String,
    val type: Int,
    val date: Long
)
