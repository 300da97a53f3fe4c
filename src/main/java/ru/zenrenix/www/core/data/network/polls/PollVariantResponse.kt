/*
 * Holds one parsed answer variant of a poll type.
 */
package ru.zenrenix.www.core.data.network.polls

data class PollVariantResponse(
    val code: Int = 0,
    val text: String = "",
    val enableComment: Boolean = false,
    val comment: String = ""
)
