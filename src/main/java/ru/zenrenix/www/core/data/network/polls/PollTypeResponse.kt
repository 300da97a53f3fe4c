/*
 * A poll type with its name, note and answer variants.
 */
package ru.zenrenix.www.core.data.network.polls

data class PollTypeResponse(
    val id: Int,
    val name: String,
    val note: String,
    val variants: List<PollVariantResponse>
)
