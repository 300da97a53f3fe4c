/*
 * Immutable holder for a start-shift outcome, with empty defaults: no result, blank comment, type
 * -1, no date.
 */
package ru.zenrenix.www.mainactivity.domain

import java.time.LocalDateTime
import java.util.Optional

import ru.zenrenix.www.core.domain.usecase.shift.StartShiftResult

data class MainActivityStartShiftResult(
    val result: Optional<StartShiftResult> = Optional.empty(),
    val comment: String = "",
    val type: Int = -1,
    val date: Optional<LocalDateTime> = Optional.empty()
)
