/*
 * Shows an onboarding step that requests an overlay-type permission for a given device type and
 * lets the user move on. A switch-on tap goes to the presenter, which asks the view to show the
 * dialog. The launcher's callback reports back through onPermissionResult, and the presenter then
 * sets the skip, switch-on and next buttons through the render methods.
 */
package ru.zenrenix.www.onboard.permissionoverlay.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.permissions.BasePermissionOverlayContract
import ru.zenrenix.www.core.presentation.permissions.DeviceTypeEnum
import ru.zenrenix.www.onboard.databinding.FragmentPermissionOverlayBinding
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity
import ru.zenrenix.www.onboard.permissionoverlay.domain.PermissionOverlayState

@AndroidEntryPoint(BaseFragment::class)
class PermissionOverlayFragment : Hilt_PermissionOverlayFragment<FragmentPermissionOverlayBinding, PermissionOverlayState, PermissionOverlayParcelableState, PermissionOverlayPresenter>(),
    PermissionOverlayView {
        
        /**
         * Registered as a field so it exists before the fragment starts, as the activity-result
         * API requires. The callback ignores the returned value and only tells the presenter that
         * the request ended.
         */
        private val permissionLauncher = registerForActivityResult(BasePermissionOverlayContract()) {
        presenter.onPermissionResult()
        }

    override fun inflateBinding(container: ViewGroup?): FragmentPermissionOverlayBinding = FragmentPermissionOverlayBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSwitchOn.setThrottleClickListener { presenter.onSwitchOnClick() }
        binding.buttonSkip.setThrottleClickListener { nextTab() }
    }

    override fun showPermissionDialog(type: DeviceTypeEnum) {
        try {
            permissionLauncher.launch(type)
        } catch (ex: Exception) {}
    }

    /**
     * If the host is not an OnBoardingActivity, the safe cast yields null and nothing happens.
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
