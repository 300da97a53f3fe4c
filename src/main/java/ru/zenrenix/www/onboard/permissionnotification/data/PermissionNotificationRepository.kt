/*
 * Source of the current notification permission state for the notification page model.
 */
package ru.zenrenix.www.onboard.permissionnotification.data

interface PermissionNotificationRepository {
    fun isNotificationPermissionGranted(): Boolean
}
