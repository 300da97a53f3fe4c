/*
 * Answers the write permission question by asking PermissionSource directly on each call.
 */
package ru.zenrenix.www.onboard.permissionwrite.data

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.permissions.PermissionSource

class PermissionWriteRepositoryImpl @Inject constructor(
    private val permissionSource: PermissionSource
) : PermissionWriteRepository {

    override fun isWritePermissionGranted(): Boolean = permissionSource.isWritePermissionGranted()
}
