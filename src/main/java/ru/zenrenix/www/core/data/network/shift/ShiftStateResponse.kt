/*
 * Shift id with on-shift, can-start and finish-without-coordinates flags.
 */
package ru.zenrenix.www.core.data.network.shift

data class ShiftStateResponse(
    val shiftId: Int,
    val isOnShift: Boolean,
    val isCanStartShift: Boolean,
    val useFinishShiftWithoutCoordinates: Boolean
)
