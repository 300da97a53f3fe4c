/*
 * Notification page interactor; updatePermissionResult merges a dialog result into the granted
 * flag.
 */
package ru.zenrenix.www.onboard.permissionnotification.domain

import ru.zenrenix.www.core.domain.Interactor

interface PermissionNotificationInteractor : Interactor<PermissionNotificationState> {
    fun updatePermissionResult(isGranted: Boolean)
}
