/*
 * Answers location permission questions through PermissionSource and reads the onboarding flag
 * from AppPreference.
 */
package ru.zenrenix.www.onboard.permissionlocation.data

import javax.inject.Inject

import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.permissions.PermissionSource

class PermissionLocationRepositoryImpl @Inject constructor(
    private val permissionSource: PermissionSource,
    private val appPreference: AppPreference
) : PermissionLocationRepository {

    override fun getLocationPermissions(): Array<String> = permissionSource.locationPermissions()

    override fun isLocationPermissionGranted(): Boolean =
        permissionSource.isLocationPermissionGranted()

    /**
     * Onboarding counts as finished when the start-onboarding preference is off.
     */
    override fun getFinishOnBoarding() = !appPreference.getUseStartOnBoarding()
}
