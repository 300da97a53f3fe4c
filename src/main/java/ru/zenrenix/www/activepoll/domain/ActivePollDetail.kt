/*
 * Poll content for the poll screen; variants may hold nulls, which the screen skips.
 */
package ru.zenrenix.www.activepoll.domain

data class ActivePollDetail(
    val name: String,
    val message: String,
    val variants: List<PollVariant?>,
    val attributes: List<ActivePollAttribute>
)
