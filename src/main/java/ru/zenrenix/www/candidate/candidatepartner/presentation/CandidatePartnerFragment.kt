/*
 * Screen for choosing a partner before the worksheet. The spinner and buttons pass user input to
 * the presenter, and the presenter calls back to fill the spinner, toggle the forward button,
 * report a failed load or navigate. Navigation carries the driver id into the worksheet fragment
 * and drops this screen from the back stack.
 */
package ru.zenrenix.www.candidate.candidatepartner.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatepartner.domain.CandidatePartnerState
import ru.zenrenix.www.candidate.candidateworksheet.presentation.CandidateWorksheetFragment
import ru.zenrenix.www.candidate.databinding.FragmentCandidatePartnerBinding
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

@AndroidEntryPoint(BaseFragment::class)
class CandidatePartnerFragment :
    Hilt_CandidatePartnerFragment<FragmentCandidatePartnerBinding, CandidatePartnerState,
            CandidatePartnerParcelableState, CandidatePartnerPresenter>(),
    CandidatePartnerView {

    override fun inflateBinding(container: ViewGroup?): FragmentCandidatePartnerBinding =
        FragmentCandidatePartnerBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            spinnerView.setTitle(getString(R.string.partners))
            // The spinner reports a position; the presenter maps it to a partner of its loaded
            // list.
            spinnerView.setOnItemSelectedListener { presenter.onPartnerSelected(it) }
            // Forward and Skip both end in routeToWorksheet; Forward stores the chosen partner
            // first.
            buttonForward.setThrottleClickListener { presenter.onForwardClick() }
            buttonSkip.setThrottleClickListener { presenter.onSkipClick() }
        }
    }

    override fun renderPartners(names: List<String>, selectedIndex: Int) {
        // selectedIndex comes from the presenter and is 0 when no partner was chosen earlier.
        binding.spinnerView.setItems(names, selectedIndex)
    }

    override fun renderForwardButtonEnabled(enabled: Boolean) {
        binding.buttonForward.isEnabled = enabled
    }

    override fun routeToWorksheet(driverId: Long) {
        // The partner screen leaves the back stack, so Back from the worksheet skips it.
        with(findNavController()) {
            // inclusive = true pops the partner fragment itself, not only the screens above it.
            popBackStack(R.id.fragment_candidate_partner, true)
            navigate(R.id.fragment_candidate_worksheet, bundleOf(CandidateWorksheetFragment.ARGUMENT_DRIVER_ID to driverId))
        }
    }

    override fun renderErrorConnection() {
        // Shown when loading the partner list fails.
        Toast.makeText(requireContext(), R.string.no_connecting, Toast.LENGTH_SHORT).show()
    }
}
