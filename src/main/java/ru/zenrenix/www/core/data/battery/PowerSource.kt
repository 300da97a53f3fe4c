/*
 * Checks whether the app is exempt from battery optimization and builds an intent for the matching
 * system settings screen. Subclasses may override both methods and call orDefault to fall back to
 * the standard screen when their own intent has no handler.
 */
package ru.zenrenix.www.core.data.battery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

open class PowerSource(protected val context: Context) {

    open fun isIgnoringBatteryOptimizations(): Boolean {
        // isIgnoringBatteryOptimizations exists only from API 23, so older systems report true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    open fun getBatterySettingsIntent(): Intent = defaultBatterySettingsIntent()

    private fun defaultBatterySettingsIntent(): Intent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        } else {
            // Older systems open the app's own details screen instead.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    protected fun Intent.orDefault(): Intent =
        if (resolveActivity(context.packageManager) != null) this else defaultBatterySettingsIntent()
}
