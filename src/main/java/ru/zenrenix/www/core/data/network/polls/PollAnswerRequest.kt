package ru.zenrenix.www.core.data.network.polls

/**
 * The answer to the active poll pollId: the chosen variant with its comment.
 */
data class PollAnswerRequest(
    val pollId: Int,
    val variantId: Int,
    val comment: String
)
