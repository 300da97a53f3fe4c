/*
 * Notification permission page of the on-boarding pager. Switch on goes through the presenter to
 * showPermissionDialog. On Android 13 and later that launches the system request; below 13 it
 * reports granted directly. Either result returns to the presenter, which then shows Next or moves
 * to the next tab. Skip and Next both ask the host OnBoardingActivity for the next tab, and button
 * visibility changes only through the render callbacks.
 */
package ru.zenrenix.www.onboard.permissionnotification.presentation

import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.onboard.databinding.FragmentPermissionNotificationBinding
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity
import ru.zenrenix.www.onboard.permissionnotification.domain.PermissionNotificationState

@AndroidEntryPoint(BaseFragment::class)
class PermissionNotificationFragment :
    Hilt_PermissionNotificationFragment<FragmentPermissionNotificationBinding, PermissionNotificationState, PermissionNotificationParcelableState, PermissionNotificationPresenter>(),
    PermissionNotificationView {

    /**
     * A property initializer, because result launchers must be registered before the fragment is
     * created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            presenter.onPermissionResult(isGranted)
        }

    override fun inflateBinding(container: ViewGroup?): FragmentPermissionNotificationBinding =
        FragmentPermissionNotificationBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSwitchOn.setThrottleClickListener { presenter.onSwitchOnClick() }
        binding.buttonSkip.setThrottleClickListener { nextTab() }
    }

    override fun showPermissionDialog() {
        // До Android 13 уведомления разрешены без запроса
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(POST_NOTIFICATIONS)
        } else {
            presenter.onPermissionResult(true)
        }
    }

    /**
     * Because of the safe cast, this does nothing when the host is not an OnBoardingActivity.
     */
    override fun nextTab() {
        (requireActivity() as? OnBoardingActivity)?.nextTab()
    }

    override fun renderButtonNext() {
        binding.buttonNext.isVisible = true
        // The listener is attached when Next is revealed, so it is wired only once the granted
        // layout is rendered.
        binding.buttonNext.setThrottleClickListener { nextTab() }
    }

    override fun renderButtonSkip(visible: Boolean) {
        binding.buttonSkip.isVisible = visible
    }

    override fun renderButtonSwitchOn(visible: Boolean) {
        binding.buttonSwitchOn.isVisible = visible
    }
}
