/*
 * Gives PowerSource the intent for the Huawei system manager's startup app list, started as a new
 * task, and passes the result through orDefault.
 */
package ru.zenrenix.www.core.data.battery

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class PowerSourceHuawei(context: Context) : PowerSource(context) {

    override fun getBatterySettingsIntent(): Intent {
        return Intent()
            .setComponent(ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .orDefault()
    }
}
