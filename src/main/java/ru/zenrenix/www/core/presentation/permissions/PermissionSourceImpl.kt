/*
 * Checks permissions against the application context through ContextCompat. Where a permission
 * changed between SDK levels, the check is chosen by SDK level.
 */
package ru.zenrenix.www.core.presentation.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PermissionSourceImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : PermissionSource {

    override fun locationPermissions(): Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Only fine location counts as granted, although locationPermissions also lists coarse, so a
     * coarse-only grant returns false.
     */
    override fun isLocationPermissionGranted(): Boolean =
        isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Below Android 13 there is no runtime notification permission, so the answer there is true.
     */
    override fun isNotificationPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)

    override fun isWritePermissionGranted(): Boolean = when {
        // From Android 13 the check is READ_MEDIA_AUDIO, and from Android 10 it is
        // READ_EXTERNAL_STORAGE. Only older versions check WRITE_EXTERNAL_STORAGE itself.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> isGranted(Manifest.permission.READ_MEDIA_AUDIO)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Returns true while the app is not yet allowed to draw over other apps.
     */
    override fun needShowOverlayPermission(): Boolean = !Settings.canDrawOverlays(context)

    /**
     * Compares Build.MANUFACTURER with a single name, ignoring case, so the result depends on the
     * maker alone and not on the firmware running.
     */
    override fun isMIUI(): Boolean = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
