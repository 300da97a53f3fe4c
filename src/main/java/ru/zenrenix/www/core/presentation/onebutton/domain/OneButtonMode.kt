/*
 * Modes are objects when they carry nothing and data classes when they carry details. Equality
 * therefore compares contents, and repeated equal modes can be filtered out.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

import ru.zenrenix.www.core.domain.usecase.authorization.AuthorizationErrorType

/**
 * What the one-button screen shows: the reason the driver can't take orders, or EverythingOk.
 */
sealed class OneButtonMode {

    object EverythingOk : OneButtonMode()

    object NoNetworkConnection : OneButtonMode()

    /**
     * message is the authorization text and comment joined by a line break. It is empty when both
     * are blank.
     */
    data class NoAuthorization(
        val errorType: AuthorizationErrorType,
        val message: String
    ) : OneButtonMode()

    /**
     * canStartShift gates the button: on click, the presenter starts a shift only when it is true.
     */
    data class NoShift(
        val canStartShift: Boolean,
        val usedFinishShiftWithoutCoordinates: Boolean,
        val hasLocationCoordinates: Boolean
    ) : OneButtonMode()

    object NeedPhotoInspection : OneButtonMode()

    object BlockedByUnknown : OneButtonMode()

    data class BlockedByReason(val reason: String) : OneButtonMode()

    object BlockedByBalance : OneButtonMode()

    object BlockedByLocation : OneButtonMode()

    /**
     * seconds is the time left, recomputed on each tick by counting down from the remaining block
     * time.
     */
    data class BlockedByTime(val seconds: Long) : OneButtonMode()
}
