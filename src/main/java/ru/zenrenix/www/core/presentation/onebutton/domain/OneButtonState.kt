/*
 * Holds the one-button screen state: connectivity and location flags, the optional infos a mode is
 * derived from, crew group settings, the current mode and a version flag.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

import java.util.Optional
import ru.zenrenix.www.core.domain.usecase.authorization.AuthorizationInfo
import ru.zenrenix.www.core.domain.usecase.crewgroup.CrewGroupSettings
import ru.zenrenix.www.core.domain.usecase.driverblock.DriverBlockInfo
import ru.zenrenix.www.core.domain.usecase.photoinspection.PhotoInspectionInfo
import ru.zenrenix.www.core.domain.usecase.shift.ShiftInfo
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode.NoNetworkConnection

/**
 * The defaults agree with OneButtonModeMapper: with no network and every info empty, only its
 * network check fires, which is why currentMode starts as NoNetworkConnection.
 */
data class OneButtonState(
    val isNetworkConnected: Boolean = false,
    val hasLocationCoordinates: Boolean = false,
    val shiftInfo: Optional<ShiftInfo> = Optional.empty(),
    val driverBlockInfo: Optional<DriverBlockInfo> = Optional.empty(),
    val authorizationInfo: Optional<AuthorizationInfo> = Optional.empty(),
    val photoInspectionInfo: Optional<PhotoInspectionInfo> = Optional.empty(),
    val crewGroupSettings: Optional<CrewGroupSettings> = Optional.empty(),
    val currentMode: OneButtonMode = NoNetworkConnection,
    val isWrongVersion: Boolean = false
)
