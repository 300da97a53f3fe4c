/*
 * Snapshot of the loaded reasons, the chosen reason (empty until one is loaded) and its comment.
 */
package ru.zenrenix.www.order.refusereason.domain

import java.util.Optional

data class RefuseReasonState (
    val refuseReasons: List<RefuseReason> = emptyList(),
    val currentReason: Optional<RefuseReason> = Optional.empty(),
    val currentReasonComment: String = ""
)
