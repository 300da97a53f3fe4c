/*
 * Hosts the location-permission onboarding screen. The presenter drives it through the view
 * methods, and the fragment launches the system permission dialog. The dialog's result goes back
 * to the presenter through one of two callbacks. The switch-on and next buttons pass navigation to
 * the host activity when it is an OnBoardingActivity.
 */
package ru.zenrenix.www.onboard.permissionlocation.presentation

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible

import dagger.hilt.android.AndroidEntryPoint

import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.onboard.databinding.FragmentPermissionLocationBinding
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity
import ru.zenrenix.www.onboard.permissionlocation.domain.PermissionLocationState

/**
 * Request code for the separate background-location request made in the result callback.
 */
private const val REQUEST_BASE_PERMISSION = 608

@AndroidEntryPoint(BaseFragment::class)
class PermissionLocationFragment :
    Hilt_PermissionLocationFragment<FragmentPermissionLocationBinding, PermissionLocationState, PermissionLocationParcelableState,
            PermissionLocationPresenter>(), PermissionLocationView {

    /**
     * Registered in a property initializer so it exists before the fragment starts, as the
     * activity result API requires.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        for ((permission, granted) in result) {
            // On Android 11 and above, background location must be requested separately, after
            // fine location is granted. For example, a result with ACCESS_FINE_LOCATION granted on
            // API 30 triggers that request, while API 29 or a denied fine permission falls through
            // to onPermissionResult.
            if (permission == ACCESS_FINE_LOCATION && granted &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(ACCESS_BACKGROUND_LOCATION),
                    REQUEST_BASE_PERMISSION
                )

                presenter.onRequestPermissionFromSettings()

                // Leaving here means onPermissionResult is not called for this result, so the
                // presenter gets exactly one of the two callbacks.
                return@registerForActivityResult
            }
        }

        presenter.onPermissionResult()
    }

    override fun inflateBinding(container: ViewGroup?): FragmentPermissionLocationBinding =
        FragmentPermissionLocationBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is told first, then the host finishes onboarding; a host of another type
        // skips the second step.
        binding.buttonSwitchOn.setThrottleClickListener {
            presenter.onSwitchOnClick()
            (requireActivity() as? OnBoardingActivity)?.finishOnBoarding()
        }
    }

    override fun showPermissionDialog(permissions: Array<String>) {
        permissionsLauncher.launch(permissions)
    }

    override fun nextTab() {
        (requireActivity() as? OnBoardingActivity)?.nextTab()
    }

    override fun renderButtonNext() {
        // Each call makes the button visible and replaces its click listener.
        binding.buttonNext.apply {
            visibility = View.VISIBLE
            setThrottleClickListener {
                nextTab()
            }
        }
    }

    override fun renderButtonSwitchOn(visible: Boolean) {
        binding.buttonSwitchOn.isVisible = visible
    }

    override fun renderButtonSkip(visible: Boolean) {
    }
}
