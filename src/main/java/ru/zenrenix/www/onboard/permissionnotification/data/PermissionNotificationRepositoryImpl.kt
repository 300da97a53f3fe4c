/*
 * Asks PermissionSource on every call and stores nothing itself.
 */
package ru.zenrenix.www.onboard.permissionnotification.data

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.permissions.PermissionSource

class PermissionNotificationRepositoryImpl @Inject constructor(
    private val permissionSource: PermissionSource
) : PermissionNotificationRepository {

    override fun isNotificationPermissionGranted(): Boolean = permissionSource.isNotificationPermissionGranted()
}
