/*
 * Contract for about-application data: the driver's pay id as an Observable stream, plus
 * synchronous checks of permissions, Google services use and device type.
 */
package ru.zenrenix.www.aboutapplication.data

import io.reactivex.Observable
import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum

interface AboutApplicationRepository {

    fun getDriverPayId(): Observable<String>

    fun locationPermissionGranted(): Boolean

    fun isNotificationPermissionGranted(): Boolean

    fun writePermissionGranted(): Boolean

    fun useGoogleServices(): Boolean

    fun getDeviceType(): DeviceTypeEnum

    fun overlayPermissionGranted(): Boolean
}
