package ru.zenrenix.www.mainactivity.presentation

import ru.zenrenix.www.R
import ru.zenrenix.www.core.domain.usecase.shift.StartShiftResult

/**
 * Day-first pattern, e.g. a shift date of 5 March 2024 renders as "05.03.2024".
 */
private const val DATE_PATTERN = "dd.MM.yyyy"

/**
 * Key under which the home fragment is stored and looked up again.
 */
private const val HOME_FRAGMENT_ID = "HOME_FRAGMENT_ID"

/**
 * Request code for the base permission request; the permission result callback matches on this
 * value, so it must stay unique among this activity's request codes.
 */
private const val REQUEST_BASE_PERMISSION = 608

/**
 * Interval for the connection check, as a Long; its unit is set where it is used.
 */
private const val FOUND_CONNECTION_INTERVAL = 1L

/**
 * These request codes are plain strings, so each must stay distinct or results for exit, restart
 * and start-shift would be confused.
 */
private const val EXIT_APPLICATION_REQUEST_CODE = "EXIT_APPLICATION_REQUEST_CODE"
private const val RESTART_APPLICATION_REQUEST_CODE = "RESTART_APPLICATION_REQUEST_CODE"
private const val START_SHIFT_REQUEST_CODE = "START_SHIFT_REQUEST_CODE"



/**
 * Maps each start-shift outcome to its message string; Success uses result_0, and any outcome not
 * listed, including ones added later, falls back to result_1.
 */
private fun StartShiftResult.toStringRes(): Int {
    return when (this) {
        StartShiftResult.Success -> R.string.s_start_shift_result_0
        StartShiftResult.DriverNotFound -> R.string.s_start_shift_result_2
        StartShiftResult.DriverIsFired -> R.string.s_start_shift_result_3
        StartShiftResult.DriverIsBlocked -> R.string.s_start_shift_result_4
        StartShiftResult.CarNotFound -> R.string.s_start_shift_result_5
        StartShiftResult.CarDeleted -> R.string.s_start_shift_result_6
        StartShiftResult.CarBlocked -> R.string.s_start_shift_result_7
        StartShiftResult.CrewNotFound -> R.string.s_start_shift_result_8
        StartShiftResult.CarOffline -> R.string.s_start_shift_result_9
        StartShiftResult.DriverLicenseIsExpired -> R.string.s_start_shift_result_10
        StartShiftResult.DriverLowBalance -> R.string.s_start_shift_result_11
        StartShiftResult.ShiftNotFound -> R.string.s_start_shift_result_12
        StartShiftResult.WorkingTimeNotFound -> R.string.s_start_shift_result_13
        StartShiftResult.DriverHasNoCoords -> R.string.s_start_shift_result_14
        StartShiftResult.DriverOnlineAlready -> R.string.s_start_shift_result_15
        StartShiftResult.DriverIsDeleted -> R.string.s_start_shift_result_16
        StartShiftResult.CrewAlreadyExist -> R.string.s_start_shift_result_17
        StartShiftResult.DriverAndCarBrigadierIsDiffer -> R.string.s_start_shift_result_18
        StartShiftResult.BrigadierIsDeleted -> R.string.s_start_shift_result_19
        StartShiftResult.NeedSelectShift -> R.string.s_start_shift_result_20
        StartShiftResult.CrewHasDuplicateCode -> R.string.s_start_shift_result_21
        StartShiftResult.HasNoFixedDriverShift -> R.string.s_start_shift_result_22
        StartShiftResult.CarNotAvailableForDriver -> R.string.s_start_shift_result_23
        StartShiftResult.DriverInaccessible -> R.string.s_start_shift_result_24
        StartShiftResult.CarOnlineAlready -> R.string.s_start_shift_result_25
        StartShiftResult.DriverTimeBlock -> R.string.s_start_shift_result_26
        StartShiftResult.NoRightToStartShift -> R.string.s_start_shift_result_27
        StartShiftResult.CarInaccessible -> R.string.s_start_shift_result_28
        StartShiftResult.CrewGroupNotFound -> R.string.s_start_shift_result_29
        StartShiftResult.PartnerIsLocked -> R.string.s_start_shift_result_30
        StartShiftResult.HasNoOpenWaybill -> R.string.s_start_shift_result_31
        StartShiftResult.WaybillMedCheckUnsuccessful -> R.string.s_start_shift_result_32
        StartShiftResult.WaybillTechCheckUnsuccessful -> R.string.s_start_shift_result_33
        StartShiftResult.CarCrewGroupHasNoShift -> R.string.s_start_shift_result_34
        StartShiftResult.CarHasNoShiftAttribute -> R.string.s_start_shift_result_35
        StartShiftResult.DriverInCrewHasChanged -> R.string.s_start_shift_result_36
        StartShiftResult.WaybillMedIsMissing -> R.string.s_start_shift_result_37
        StartShiftResult.WaybillTechCheckIsMissing -> R.string.s_start_shift_result_38
        else -> R.string.s_start_shift_result_1
    }
}
