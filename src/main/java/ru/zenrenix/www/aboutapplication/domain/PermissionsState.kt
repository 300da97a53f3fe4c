/*
 * Five flags read from the repository. Each defaults to false, meaning not granted or not in use.
 */
package ru.zenrenix.www.aboutapplication.domain

data class PermissionsState(
    val isLocationGranted: Boolean = false,
    val isWriteGranted: Boolean = false,
    val isNotificationGranted: Boolean = false,
    val isOverlayGranted: Boolean = false,
    val useGoogleServices: Boolean = false
)
