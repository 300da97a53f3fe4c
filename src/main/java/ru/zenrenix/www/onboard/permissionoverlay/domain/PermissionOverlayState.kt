/*
 * Overlay page state. Without arguments, the permission counts as not granted on a regular device.
 */
package ru.zenrenix.www.onboard.permissionoverlay.domain

import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum

data class PermissionOverlayState(
    val isPermissionGranted: Boolean = false,
    val deviceType: DeviceTypeEnum = DeviceTypeEnum.RegularDevice
)
