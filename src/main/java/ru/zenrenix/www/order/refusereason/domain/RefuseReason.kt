/*
 * Immutable value holding one refuse reason with its local and remote ids.
 */
package ru.zenrenix.www.order.refusereason.domain

data class RefuseReason (
    val id: Long,
    val remoteId: Int,
    val name: String,
    val isNeedComment: Boolean
)
