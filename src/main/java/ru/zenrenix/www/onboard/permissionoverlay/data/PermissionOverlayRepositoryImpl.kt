/*
 * Maps the overlay questions onto PermissionSource, which answers both on every call.
 */
package ru.zenrenix.www.onboard.permissionoverlay.data

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum
import ru.zenrenix.www.core.presentation.permissions.PermissionSource

class PermissionOverlayRepositoryImpl @Inject constructor(
    private val permissionSource: PermissionSource
) : PermissionOverlayRepository {

    /**
     * The source reports whether the permission still has to be asked for, so granted is its
     * negation.
     */
    override fun isOverlayPermissionGranted(): Boolean = !permissionSource.needShowOverlayPermission()

    /**
     * Only these two enum values come out of here: MIUI phones get MIDeviceAfter8 and every other
     * phone gets RegularDevice.
     */
    override fun getDeviceType(): DeviceTypeEnum =
        if (permissionSource.isMIUI()) DeviceTypeEnum.MIDeviceAfter8 else DeviceTypeEnum.RegularDevice
}
