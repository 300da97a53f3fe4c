/*
 * Immutable value pairing three block flags with a reason text and a nullable time.
 */
package ru.zenrenix.www.core.domain.usecase.driverblock

import java.time.LocalDateTime

data class DriverBlockInfo(
    val isBlocked: Boolean,
    val isBlockedByNoCoordinates: Boolean,
    val isBlockedByBalance: Boolean,
    val blockingReason: String,
    val blockingTime: LocalDateTime?
)
