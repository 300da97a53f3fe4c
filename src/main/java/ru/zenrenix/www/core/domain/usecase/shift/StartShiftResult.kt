/*
 * Enumerates one success constant and many failure constants, and adds computed properties that
 * each compare the current constant with one fixed value.
 */
package ru.zenrenix.www.core.domain.usecase.shift

enum class StartShiftResult {
    Success,
    UndefinedError,
    DriverNotFound,
    DriverIsFired,
    DriverIsBlocked,
    CarNotFound,
    CarDeleted,
    CarBlocked,
    CrewNotFound,
    CarOffline,
    DriverLicenseIsExpired,
    DriverLowBalance,
    ShiftNotFound,
    WorkingTimeNotFound,
    DriverHasNoCoords,
    DriverOnlineAlready,
    DriverIsDeleted,
    CrewAlreadyExist,
    DriverAndCarBrigadierIsDiffer,
    BrigadierIsDeleted,
    NeedSelectShift,
    CrewHasDuplicateCode,
    HasNoFixedDriverShift,
    CarNotAvailableForDriver,
    DriverInaccessible,
    CarOnlineAlready,
    DriverTimeBlock,
    NoRightToStartShift,
    CarInaccessible,
    CrewGroupNotFound,
    PartnerIsLocked,
    HasNoOpenWaybill,
    WaybillMedCheckUnsuccessful,
    WaybillTechCheckUnsuccessful,
    CarCrewGroupHasNoShift,
    CarHasNoShiftAttribute,
    DriverInCrewHasChanged,
    WaybillMedIsMissing,
    WaybillTechCheckIsMissing;

    /**
     * Each property is recomputed on access and stores no state; for example,
     * DriverHasNoCoords.isNoCoordsResult is true while CarOffline.isNoCoordsResult is false.
     */
    val isNoCoordsResult: Boolean get() = this == DriverHasNoCoords
    val isSuccess: Boolean get() = this == Success
    /**
     * isError and isBadResult always agree: both are true for every constant except Success,
     * UndefinedError included.
     */
    val isError: Boolean get() = this != Success
    val isUnknownError: Boolean get() = this == UndefinedError
    val isBadResult: Boolean get() = this != Success
    val isErrorStartFixedShift: Boolean get() = this == HasNoFixedDriverShift
    /**
     * Only the two Unsuccessful constants set these, so WaybillMedIsMissing and
     * WaybillTechCheckIsMissing leave both false.
     */
    val isTechInspection: Boolean get() = this == WaybillTechCheckUnsuccessful
    val isMedInspection: Boolean get() = this == WaybillMedCheckUnsuccessful
}
