/*
 * Shows the onboarding step that asks for storage or audio-media read access, then forwards taps
 * and permission results to the presenter. A switch-on tap goes to the presenter, which calls
 * showPermissionDialog. When the system dialog closes, the launcher callback calls
 * onPermissionResult, and the presenter updates the buttons through the render methods. Skip and
 * Next both move the host onboarding activity to its next tab.
 */
package ru.zenrenix.www.onboard.permissionwrite.presentation

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.onboard.databinding.FragmentPermissionWriteBinding
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity
import ru.zenrenix.www.onboard.permissionwrite.domain.PermissionWriteState

@AndroidEntryPoint(BaseFragment::class)
class PermissionWriteFragment :
    Hilt_PermissionWriteFragment<FragmentPermissionWriteBinding, PermissionWriteState, PermissionWriteParcelableState, PermissionWritePresenter>(),
    PermissionWriteView {

    /**
     * Registered at construction, as the activity-result API requires. The grant map is ignored,
     * so the presenter learns only that the request ended.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            presenter.onPermissionResult()
        }

    override fun inflateBinding(container: ViewGroup?): FragmentPermissionWriteBinding = FragmentPermissionWriteBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSwitchOn.setThrottleClickListener { presenter.onSwitchOnClick() }
        binding.buttonSkip.setThrottleClickListener { (requireActivity() as? OnBoardingActivity)?.nextTab() }
    }

    override fun showPermissionDialog() {
        // Disabled before launching so that another tap cannot start a second request while the
        // dialog is pending.
        binding.buttonSwitchOn.isEnabled = false
        // Example: API 33 and later asks only for READ_MEDIA_AUDIO, API 29 to 32 asks for
        // READ_EXTERNAL_STORAGE, and older versions ask for both read and write external storage.
        val exWriteStorage = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(READ_MEDIA_AUDIO)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(READ_EXTERNAL_STORAGE)
            }
            else -> arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        }
        permissionsLauncher.launch(exWriteStorage)
    }

    /**
     * Does nothing when the host is not an OnBoardingActivity.
     */
    override fun nextTab() {
        (requireActivity() as? OnBoardingActivity)?.nextTab()
    }

    override fun renderButtonNext() {
        binding.buttonNext.isVisible = true
        binding.buttonNext.setThrottleClickListener { nextTab() }
    }

    override fun renderButtonSkip(visible: Boolean) {
        binding.buttonSkip.isVisible = visible
    }

    override fun renderButtonSwitchOn(visible: Boolean) {
        binding.buttonSwitchOn.isVisible = visible
    }
}
