/*
 * Granted flag for notifications, which the presenter reads to choose the buttons.
 */
package ru.zenrenix.www.onboard.permissionnotification.domain

data class PermissionNotificationState(
    val isPermissionGranted: Boolean = false
)
