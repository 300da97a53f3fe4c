/*
 * Referral-code screen. Text edits and button taps go to CandidateReferralCodePresenter. The
 * presenter calls back the render methods to show the stored code, enable the check button, mark
 * the field valid or invalid, reveal the skip button, report connection errors and leave for the
 * worksheet.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatemain.presentation.CandidateMainActivity
import ru.zenrenix.www.candidate.candidatereferralcode.domain.CandidateReferralCodeState
import ru.zenrenix.www.candidate.candidatereferralcode.domain.Router
import ru.zenrenix.www.candidate.databinding.FragmentCandidateReferralCodeBinding
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

@AndroidEntryPoint(BaseFragment::class)
class CandidateReferralCodeFragment :
    Hilt_CandidateReferralCodeFragment<FragmentCandidateReferralCodeBinding, CandidateReferralCodeState,
            CandidateReferralCodeParcelableState, CandidateReferralCodePresenter>(),
    CandidateReferralCodeView {

    override fun inflateBinding(container: ViewGroup?): FragmentCandidateReferralCodeBinding =
        FragmentCandidateReferralCodeBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Any edit clears the old error message before the presenter decides from blankness
            // whether the check button is enabled.
            editReferralCode.doAfterTextChanged {
                layoutReferralCode.error = null
                presenter.onReferralCodeChanged(it?.toString().orEmpty())
            }
            buttonCheckCode.setThrottleClickListener { presenter.onCheckCodeClick(editReferralCode.text?.toString().orEmpty()) }
            buttonSkip.setThrottleClickListener { presenter.onSkipClick() }
        }
    }

    /**
     * setText fires the text listener above, so showing a stored non-blank code also clears the
     * error and enables the check button.
     */
    override fun renderReferralCode(referralCode: String) {
        binding.editReferralCode.setText(referralCode)
    }

    override fun renderIncorrectReferralCode() {
        binding.layoutReferralCode.error = getString(R.string.s_candidate_referral_code_incorrect)
    }

    override fun renderSkipButton() {
        binding.buttonSkip.isVisible = true
    }

    override fun renderCorrectReferralCode() {
        binding.layoutReferralCode.error = null
    }

    /**
     * Only RouteToWorksheet acts, and only when the host is CandidateMainActivity; in any other
     * activity the call does nothing.
     */
    override fun routeToWorksheet(router: Router) {
        if (router == Router.RouteToWorksheet) {
            (requireActivity() as? CandidateMainActivity)?.popUpReferralFragment()
        }
    }

    override fun renderEnabledNextButton(enabled: Boolean) {
        binding.buttonCheckCode.isEnabled = enabled
    }

    /**
     * Reached when the check request itself fails, as opposed to the server rejecting the code.
     */
    override fun renderErrorConnection() {
        Toast.makeText(requireContext(), R.string.no_connecting, Toast.LENGTH_SHORT).show()
    }
}
