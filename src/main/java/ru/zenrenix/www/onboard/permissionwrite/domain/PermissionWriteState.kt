/*
 * Screen state: whether storage access is granted and whether to ask for it.
 */
package ru.zenrenix.www.onboard.permissionwrite.domain

data class PermissionWriteState(
    val isPermissionGranted: Boolean = false,
    val showRequestPermission: Boolean = false
)
