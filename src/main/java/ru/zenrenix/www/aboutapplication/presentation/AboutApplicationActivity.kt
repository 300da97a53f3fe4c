/*
 * Runs the about screen, which shows version and build labels, links to the store, the driver
 * manual and the privacy policy, and a list of permissions that are still missing. onCreate sets
 * up everything that depends only on resources, once. The AboutApplicationView overrides redraw
 * the driver id and the permission rows each time they are called with new state. The overlay
 * permission is requested through an activity-result launcher, and its result goes back to
 * presenter.onPermissionResult.
 */
package ru.zenrenix.www.aboutapplication.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.aboutapplication.domain.AboutApplicationState
import ru.zenrenix.www.aboutapplication.domain.PermissionsState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.renderLinkPart
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.permissions.BasePermissionOverlayContract
import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum
import ru.zenrenix.www.databinding.ActivityAboutApplicationBinding

@AndroidEntryPoint(BaseActivity::class)
class AboutApplicationActivity : Hilt_AboutApplicationActivity<ActivityAboutApplicationBinding, AboutApplicationState, AboutApplicationParcelableState, AboutApplicationPresenter>(),
    AboutApplicationView {
    companion object {
        fun show(context: Context) {
            val intent = Intent(context, AboutApplicationActivity::class.java).apply {
                // SINGLE_TOP reuses an instance that is already on top of the task instead of
                // stacking a second copy. NO_ANIMATION turns off the transition.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var googleApiAvailability: GoogleApiAvailability

    /**
     * Registered in a field initializer, because registerForActivityResult must run before the
     * activity reaches STARTED. The returned result is discarded and the presenter is only told
     * that the request finished.
     */
    private val permissionOverlayLauncher = registerForActivityResult(BasePermissionOverlayContract()) { presenter.onPermissionResult() }

    private val isGooglePlayServicesAvailable: Boolean
        get() {
            // Any code other than SUCCESS counts as unavailable, including missing, outdated or
            // disabled services.
            val availabilityCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
            return availabilityCode == ConnectionResult.SUCCESS
        }

    override fun inflateBinding(): ActivityAboutApplicationBinding = ActivityAboutApplicationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.centeredToolbar.setNavigationOnClickListener { onBackPressed() }

        binding.textVersion.text = getString(R.string.app_version_text, getString(R.string.app_version))
        // The build name label appears only when that resource string has non-whitespace content.
        binding.textAssemblyName.isVisible = getString(R.string.assemblyName).isNotBlank()
        binding.textUseTestServer.isVisible = resources.getBoolean(R.bool.useTestServer)
        binding.buttonCheckUpdates.setThrottleClickListener {
            router.openApplicationWithMarket(this@AboutApplicationActivity, packageName)
        }
        binding.itemRouteToManual.root.setThrottleClickListener {
            router.navigateToDriverManual(this, false)
        }
        // One resource flag shows or hides the manual entry, the help text and the help layout
        // together.
        val showHelper =  resources.getBoolean(R.bool.use_driver_manual_video)
        binding.itemRouteToManual.root.isVisible = showHelper
        binding.textHelp.isVisible = showHelper
        binding.layoutHelp.isVisible = showHelper
        val link = getString(R.string.privacy_policy)
        // A blank policy resource leaves textPolicy as the layout defines it, with no link
        // attached.
        if (link.isNotBlank()) {
            binding.textPolicy.text = getString(R.string.s_conf_policy_statement)
            binding.textPolicy.renderLinkPart(getString(R.string.s_conf_policy_statement), {
                router.openLink(this@AboutApplicationActivity, link)
            })
        }

    }

    override fun onResume() {
        presenter.onResume()
        super.onResume()
    }

    override fun renderDriverPayId(driverPayId: String) {
        binding.textDriverPayId.text = getString(R.string.s_internal_id, driverPayId)
        // The text is set even when the id is blank, but the view is hidden then. The copy click
        // is attached only for a non-blank id.
        binding.textDriverPayId.isVisible = driverPayId.isNotBlank()
        if (driverPayId.isNotBlank()) {
            binding.textDriverPayId.setOnClickListener {
                presenter.onClickVersion()
            }
        }
    }

    override fun renderPermissions(permissionsState: PermissionsState) {
        // The Google row is wanted only when services work on this device but the state says they
        // are not used, so a device without services never shows it.
        val needGoogleServices = isGooglePlayServicesAvailable && !permissionsState.useGoogleServices
        // True exactly when at least one of the five rows below is visible. Example: everything
        // granted and services in use gives false, which hides the title and the whole block.
        val showPermission = !permissionsState.isWriteGranted ||
            !permissionsState.isLocationGranted ||
            needGoogleServices ||
            !permissionsState.isOverlayGranted ||
            !permissionsState.isNotificationGranted

        val manualPermissionClickListener = View.OnClickListener {
            router.navigateToApplicationSettings(this@AboutApplicationActivity, "package:$packageName")
        }

        // Rows run in the order location, write, notification, overlay, Google. Each row's divider
        // becomes invisible (keeping its space) when no later row is visible, so the last visible
        // row has no divider. Example: only location and write missing means the location divider
        // shows and the write divider does not.
        binding.itemPermissionLocation.root.run {
            isVisible = !permissionsState.isLocationGranted
            findViewById<TextView>(R.id.text_permission_title)!!.text = getString(R.string.s_permission_location)
            setOnClickListener(manualPermissionClickListener)
            findViewById<View>(R.id.permission_divider)!!.isInvisible = !needGoogleServices &&
                permissionsState.isWriteGranted && permissionsState.isOverlayGranted && permissionsState.isNotificationGranted
        }
        binding.itemPermissionWrite.root.run {
            isVisible = !permissionsState.isWriteGranted
            findViewById<TextView>(R.id.text_permission_title)!!.text = getString(R.string.s_permission_write)
            setOnClickListener(manualPermissionClickListener)
            findViewById<View>(R.id.permission_divider)!!.isInvisible = !needGoogleServices &&
                permissionsState.isOverlayGranted && permissionsState.isNotificationGranted
        }
        binding.itemPermissionNotification.root.run {
            isVisible = !permissionsState.isNotificationGranted
            findViewById<TextView>(R.id.text_permission_title)!!.text = getString(R.string.s_permission_notification)
            setOnClickListener(manualPermissionClickListener)
            findViewById<View>(R.id.permission_divider)!!.isInvisible = !needGoogleServices &&
                permissionsState.isOverlayGranted
        }

        // This row gets no listener here; applyClickListener attaches the overlay launcher to it.
        binding.itemPermissionOverlay.root.run {
            isVisible = !permissionsState.isOverlayGranted
            findViewById<TextView>(R.id.text_permission_title)!!.text = getString(R.string.s_permission_overlay)
            findViewById<View>(R.id.permission_divider)!!.isInvisible = !needGoogleServices
        }
        // As the last row it has no divider rule.
        binding.itemPermissionGoogle.root.run {
            isVisible = needGoogleServices
            findViewById<TextView>(R.id.text_permission_title)!!.run {
                text = getString(R.string.s_permission_google)
            }
            setOnClickListener(manualPermissionClickListener)
        }

        LogUtils.debug("showPermission = $showPermission")
        binding.textPermissionsTitle.isVisible = showPermission
        binding.permissionsLayout.isVisible = showPermission
    }

    override fun copySettingsToClipBoard(text: String) {
        val clipboard = getSystemService(ClipboardManager::class.java)
        // The clip text is the app version, " : ", then the given text.
        val clip = ClipData.newPlainText("label", getString(R.string.app_version) + " : " + text)
        // If the clipboard service is null, nothing is copied, yet the snackbar below still
        // reports a copy.
        clipboard?.setPrimaryClip(clip)

        // The snackbar is anchored to textApp so it appears above it. Its empty-titled action
        // shows the same message again as a toast.
        Snackbar
            .make(binding.root, getString(R.string.s_text_was_copied), Snackbar.LENGTH_LONG)
            .setAction(
                "", {
                Toast.makeText(this, R.string.s_text_was_copied, Toast.LENGTH_SHORT).show()
            }
            )
            .setAnchorView(binding.textApp)
            .show()
    }

    override fun applyClickListener(deviceType: DeviceTypeEnum) {
        binding.itemPermissionOverlay.root.setOnClickListener {
            // If launching with the given device type throws, it retries once as RegularDevice. An
            // exception from that retry is not caught.
            try {
                permissionOverlayLauncher.launch(deviceType)
            } catch (e: Exception) {
                permissionOverlayLauncher.launch(DeviceTypeEnum.RegularDevice)
            }
        }
    }
}
