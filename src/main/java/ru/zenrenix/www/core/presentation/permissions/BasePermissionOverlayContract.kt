package ru.zenrenix.www.core.presentation.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Открывает экран разрешения «поверх других приложений»; результат экрана не несёт данных,
 * поэтому вызывающий сам проверяет разрешение заново.
 */
class BasePermissionOverlayContract : ActivityResultContract<DeviceTypeEnum, Unit>() {

    /**
     * The when has no else branch, so a new DeviceTypeEnum value must get a branch here before the
     * code compiles.
     */
    override fun createIntent(context: Context, input: DeviceTypeEnum): Intent = when (input) {
        // MIDeviceAfter8 targets the vendor's permission editor by explicit class name and passes
        // this app's package through an extra rather than a URI.
        DeviceTypeEnum.MIDeviceAfter8 -> Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            putExtra("extra_pkgname", context.packageName)
        }
        // Other devices use the standard overlay settings action with a package: URI that points
        // the screen at this app.
        DeviceTypeEnum.RegularDevice -> Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${context.packageName}")
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
