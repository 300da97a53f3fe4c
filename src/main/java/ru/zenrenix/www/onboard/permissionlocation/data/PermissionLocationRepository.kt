/*
 * Location permission names, whether they are granted, and whether onboarding is finished.
 */
package ru.zenrenix.www.onboard.permissionlocation.data

interface PermissionLocationRepository {
    fun getLocationPermissions(): Array<String>
    fun isLocationPermissionGranted(): Boolean
    fun getFinishOnBoarding(): Boolean
}
