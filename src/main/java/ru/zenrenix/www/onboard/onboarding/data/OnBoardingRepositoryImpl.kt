/*
 * Answers OnBoardingRepository from system permission state and AppPreference. Runtime permissions
 * are checked with ContextCompat against the application context, and overlay with
 * Settings.canDrawOverlays. Notifications count as granted below Android 13, which has no runtime
 * notification permission. The stored flags decide the route taken after on-boarding.
 */
package ru.zenrenix.www.onboard.onboarding.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.onboard.R

class OnBoardingRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appPreference: AppPreference
) : OnBoardingRepository {

    /**
     * From Android 13 the media audio permission is checked instead of storage write.
     */
    override fun isWritePermissionGranted(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    override fun isNotificationPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)

    override fun isOverlayPermissionGranted(): Boolean = Settings.canDrawOverlays(context)

    override fun isLocationPermissionGranted(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun finishOnBoarding() {
        appPreference.finishOnBoarding()
    }

    /**
     * Needs both the resource switch and an unwatched flag. Setting use_driver_manual_video to
     * false skips the manual for everyone.
     */
    override fun isNeedWatchDriverManual(): Boolean =
        context.resources.getBoolean(R.bool.use_driver_manual_video) && !appPreference.isDriverManualWatched()

    /**
     * Authorization is needed when it is forced before start or when no successful login is
     * recorded.
     */
    override fun isNeedAuthorization(): Boolean =
        appPreference.authBeforeStart || !appPreference.wasSuccessAuthorization()

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
