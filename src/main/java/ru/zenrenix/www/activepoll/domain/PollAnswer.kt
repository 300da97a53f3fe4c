/*
 * Answer sent for a poll: the chosen variant plus a comment that defaults to empty.
 */
package ru.zenrenix.www.activepoll.domain

data class PollAnswer(
    val pollId: Int,
    val variantId: Int,
    val comment: String = ""
)
