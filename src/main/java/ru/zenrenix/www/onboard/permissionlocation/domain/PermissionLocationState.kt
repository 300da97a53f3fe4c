/*
 * Immutable snapshot of the screen: the permission flags, whether to show the request, and the
 * permission list, which is empty unless set.
 */
package ru.zenrenix.www.onboard.permissionlocation.domain

import java.util.Optional

data class PermissionLocationState(
    val isPermissionGranted: Boolean = false,
    val isPermissionGrantedAfterSettings: Boolean = false,
    val showRequestPermission: Boolean = false,
    val permissions: Optional<Array<String>> = Optional.empty(),
    val finishOnBoarding: Boolean = false
)
