/*
 * Immutable snapshot of the about screen. deviceType has no default, so every instance must be
 * given one.
 */
package ru.zenrenix.www.aboutapplication.domain

import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum

data class AboutApplicationState(
    val copySettings: Boolean = false,
    val payDriverId: String = "",
    val permissionsState: PermissionsState = PermissionsState(),
    val deviceType: DeviceTypeEnum,
    val isMIUI: Boolean = false
)
