/*
 * Gives PowerSource the intent for the MIUI power keeper's hidden apps screen, started as a new
 * task. It puts this app's package name and visible label in as extras, and passes the result
 * through orDefault.
 */
package ru.zenrenix.www.core.data.battery

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class PowerSourceMiui(context: Context) : PowerSource(context) {

    override fun getBatterySettingsIntent(): Intent {
        return Intent()
            .setComponent(ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"))
            .putExtra("package_name", context.packageName)
            .putExtra("package_label", context.applicationInfo.loadLabel(context.packageManager))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .orDefault()
    }
}
