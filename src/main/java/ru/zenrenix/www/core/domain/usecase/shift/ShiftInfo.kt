/*
 * Immutable value holding an integer shift id and four boolean flags.
 */
package ru.zenrenix.www.core.domain.usecase.shift

data class ShiftInfo(
    val shiftId: Int,
    val isOnShift: Boolean,
    val isCanStartShift: Boolean,
    val useFinishShiftWithoutCoordinates: Boolean,
    val isUsedAutoStartShift: Boolean
)
