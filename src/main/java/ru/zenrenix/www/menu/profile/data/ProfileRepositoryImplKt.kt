/*
 * Holds the profile camera-angle key and maps a network driver-info response onto the domain
 * DriverInfo.
 */
@file:JvmName("ProfileRepositoryImplKt")

package ru.zenrenix.www.menu.profile.data

import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoResponse
import ru.zenrenix.www.menu.profile.domain.DriverInfo

internal const val CAMERA_ANGLE_DRIVER = "PROFILE_DRIVER"

/**
 * Copies only driverName and crewCode.
 */
fun DriverInfoResponse.toDriverInfo(): DriverInfo {
    return DriverInfo(
        name = this.driverName,
        code = this.crewCode
    )
}
