package ru.zenrenix.www.core.data.network.polls

/**
 * An attribute (by its code) that the driver fills in when answering polls of the type pollId.
 */
data class PollAttributeResponse(
    val code: Int,
    val pollId: Int
)
