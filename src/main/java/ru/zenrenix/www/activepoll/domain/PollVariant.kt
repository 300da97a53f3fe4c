/*
 * One poll choice; enableComment shows the comment view under its button.
 */
package ru.zenrenix.www.activepoll.domain

data class PollVariant(
    val id: Int,
    val name: String,
    val enableComment: Boolean
)
