/*
 * First on-boarding page, showing the welcome text with the injected app name and a Next button. A
 * click goes to the presenter, which calls nextTab back. nextTab then asks the host
 * OnBoardingActivity to advance the pager.
 */
package ru.zenrenix.www.onboard.driverwelcome.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.CoreModule
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.onboard.R
import ru.zenrenix.www.onboard.databinding.FragmentDriverWelcomeBinding
import ru.zenrenix.www.onboard.driverwelcome.domain.DriverWelcomeState
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity

@AndroidEntryPoint(BaseFragment::class)
class DriverWelcomeFragment :
    Hilt_DriverWelcomeFragment<FragmentDriverWelcomeBinding, DriverWelcomeState, DriverWelcomeParcelableState, DriverWelcomePresenter>(),
    DriverWelcomeView {

    @Inject
    @field:CoreModule.AppName
    lateinit var appName: String

    override fun inflateBinding(container: ViewGroup?): FragmentDriverWelcomeBinding =
        FragmentDriverWelcomeBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // appName fills the format argument of the welcome string.
        binding.textWelcome.text = getString(R.string.s_on_boarding_welcome, appName)
        binding.buttonNext.setThrottleClickListener { presenter.onNextClick() }
    }

    /**
     * Because of the safe cast, this does nothing when the host is not an OnBoardingActivity.
     */
    override fun nextTab() {
        (requireActivity() as? OnBoardingActivity)?.nextTab()
    }
}
