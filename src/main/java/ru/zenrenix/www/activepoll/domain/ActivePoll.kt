/*
 * Identifies an active poll by its id and its poll type id.
 */
package ru.zenrenix.www.activepoll.domain

data class ActivePoll(
    val id: Int,
    val pollTypeId: Int
)
