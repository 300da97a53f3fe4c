/*
 * Reports whether the overlay permission is granted and which device type the phone counts as.
 */
package ru.zenrenix.www.onboard.permissionoverlay.data

import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum

interface PermissionOverlayRepository {
    fun isOverlayPermissionGranted(): Boolean
    fun getDeviceType(): DeviceTypeEnum
}
