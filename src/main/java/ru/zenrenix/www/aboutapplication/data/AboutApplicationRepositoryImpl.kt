/*
 * Adapts permission checks, a stored preference and the payment gateway's crew-id stream to the
 * about-screen repository contract. Each method hands its work to one collaborator, so every
 * result reflects the device at the moment of the call and nothing is cached here.
 */
package ru.zenrenix.www.aboutapplication.data

import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.PayGate.PayGateAPI
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum
import ru.zenrenix.www.core.presentation.permissions.PermissionSource

class AboutApplicationRepositoryImpl @Inject constructor(
    private val permissionSource: PermissionSource,
    private val appPreference: AppPreference
) : AboutApplicationRepository {

    override fun getDriverPayId(): Observable<String> = PayGateAPI.observeMarketCrewId()

    override fun locationPermissionGranted(): Boolean = permissionSource.isLocationPermissionGranted()

    override fun isNotificationPermissionGranted(): Boolean = permissionSource.isNotificationPermissionGranted()

    override fun writePermissionGranted(): Boolean = permissionSource.isWritePermissionGranted()

    override fun useGoogleServices(): Boolean = appPreference.isUseGoogleService()

    /**
     * A MIUI device is reported as MIDeviceAfter8 and any other device as RegularDevice, so no
     * other enum value comes from this method.
     */
    override fun getDeviceType(): DeviceTypeEnum = if (permissionSource.isMIUI()) {
        DeviceTypeEnum.MIDeviceAfter8
    } else {
        DeviceTypeEnum.RegularDevice
    }

    /**
     * The result is inverted: overlay counts as granted when the permission source says the prompt
     * need not be shown.
     */
    override fun overlayPermissionGranted(): Boolean = !permissionSource.needShowOverlayPermission()
}
