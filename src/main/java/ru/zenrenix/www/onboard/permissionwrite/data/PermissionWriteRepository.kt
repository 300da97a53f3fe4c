/*
 * Reports whether the write permission is granted.
 */
package ru.zenrenix.www.onboard.permissionwrite.data

interface PermissionWriteRepository {
    fun isWritePermissionGranted(): Boolean
}
