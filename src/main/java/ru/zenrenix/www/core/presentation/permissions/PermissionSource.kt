/*
 * Answers permission questions as booleans and lists the location permissions to request.
 */
package ru.zenrenix.www.core.presentation.permissions

interface PermissionSource {

    fun locationPermissions(): Array<String>

    fun isLocationPermissionGranted(): Boolean

    fun isNotificationPermissionGranted(): Boolean

    fun isWritePermissionGranted(): Boolean

    fun needShowOverlayPermission(): Boolean

    fun isMIUI(): Boolean
}
