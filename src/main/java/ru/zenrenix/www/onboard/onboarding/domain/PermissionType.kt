/*
 * Sealed set of permission kinds: Empty and one object for each on-boarding permission page.
 */
package ru.zenrenix.www.onboard.onboarding.domain

sealed class PermissionType {
    object Empty : PermissionType()
    object PermissionWrite : PermissionType()
    object PermissionNotification : PermissionType()
    object PermissionOverlay : PermissionType()
    object PermissionLocation : PermissionType()
}
