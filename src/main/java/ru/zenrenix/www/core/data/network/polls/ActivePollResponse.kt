package ru.zenrenix.www.core.data.network.polls

/**
 * id 0 stands for "no active poll".
 */
data class ActivePollResponse(
    val id: Int = 0,
    val pollTypeId: Int = 0
)
