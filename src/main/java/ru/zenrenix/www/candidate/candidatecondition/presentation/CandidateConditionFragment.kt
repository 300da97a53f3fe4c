/*
 * Shows the condition screen: a condition text, a continue button, a progress bar and an agreement
 * line with links. Each render method maps a DataState onto one widget. Loaded shows the text and
 * enables the button, while Loading and None hide the text and show the progress bar. The continue
 * button notifies the presenter and logs an analytics event, and routeToNextStep turns a Router
 * value into a navigation action.
 */
package ru.zenrenix.www.candidate.candidatecondition.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatecondition.domain.CandidateConditionState
import ru.zenrenix.www.candidate.candidatecondition.domain.DataState
import ru.zenrenix.www.candidate.candidatecondition.domain.Router
import ru.zenrenix.www.candidate.candidatemain.presentation.CandidateMainActivity
import ru.zenrenix.www.candidate.databinding.FragmentCandidateConditionBinding
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.presentation.extensions.renderLinkPart

@AndroidEntryPoint(BaseFragment::class)
class CandidateConditionFragment : Hilt_CandidateConditionFragment<FragmentCandidateConditionBinding,
        CandidateConditionState,
        CandidateConditionParcelableState,
        CandidateConditionPresenter>(),
    CandidateConditionView {

    override fun inflateBinding(container: ViewGroup?): FragmentCandidateConditionBinding =
        FragmentCandidateConditionBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The presenter is told first. The analytics event is sent only when the host activity
            // is a CandidateMainActivity, because the safe cast otherwise yields null.
            buttonContinue.setOnClickListener {
                presenter.onNextButtonClick()
                (requireActivity() as? CandidateMainActivity)?.sendStatEvent(
                    EventModel("on_agreement_accepted")
                )
            }
            // The button starts disabled and is enabled only when renderNextButton receives
            // Loaded, so the user cannot continue before the condition has loaded.
            buttonContinue.isEnabled = false
        }

        // The agreement line is built once per view creation and does not depend on state.
        renderTextAgreement()
    }

    override fun renderCondition(text: String) {
        binding.textCondition.apply {
            this.text = text
            // Remote text is aligned left and centred vertically, while the local default text is
            // fully centred.
            gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        }
    }

    override fun renderLocalConditionText() {
        binding.textCondition.apply {
            text = getString(R.string.default_condition)
            gravity = Gravity.CENTER
        }
    }

    override fun renderConditionVisibility(state: DataState) {
        // Only Loaded shows the text; None is handled the same as Loading.
        binding.textCondition.isVisible = when (state) {
            DataState.Loading -> false
            DataState.Loaded -> true
            DataState.None -> false
        }
    }

    override fun renderNextButton(state: DataState) {
        binding.buttonContinue.isEnabled = when (state) {
            DataState.Loading -> false
            DataState.Loaded -> true
            DataState.None -> false
        }
    }

    override fun renderTextAgreementVisibility(state: DataState) {
        binding.textAgreement.isVisible = when (state) {
            DataState.Loading -> false
            // On Loaded, the line is shown only if at least one of the two link strings is
            // non-blank; otherwise it stays hidden.
            DataState.Loaded -> getString(R.string.candidate_contract_offer).isNotBlank() || getString(R.string.privacy_policy).isNotBlank()
            DataState.None -> false
        }
    }

    /**
     * Builds the agreement sentence from a lead string plus the label for each link that exists,
     * then makes the labels clickable. If the privacy link is blank, the contract offer label is
     * appended. If only the agreement link is blank, the policy label is appended. If both are
     * present, the policy label and then the contract offer suffix are appended. Each click opens
     * the matching string as a link.
     */
    private fun renderTextAgreement() {
        binding.let { binding ->
            val agreementText = getString(R.string.candidate_contract_offer)
            val privacyPolicyText = getString(R.string.privacy_policy)

            // This is a plain StringBuilder, assigned to the view as ordinary text.
            val agreementSpannableStringBuilder = StringBuilder(getString(R.string.s_candidate_registration_agreement))
            binding.textAgreement.text = if (privacyPolicyText.isNullOrBlank() || agreementText.isBlank()) {
                if (privacyPolicyText.isNullOrBlank()) {
                    agreementSpannableStringBuilder
                        .append(" ")
                        .append(getString(R.string.s_candidate_contract_offer))
                } else {
                    agreementSpannableStringBuilder
                        .append(" ")
                        .append(getString(R.string.s_candidate_conf_policy))
                }
            } else {
                agreementSpannableStringBuilder
                    .append(" ")
                    .append(getString(R.string.s_candidate_conf_policy))
                    .append(" ")
                    .append(getString(R.string.s_candidate_registration_agreement_contract_offer))
            }

            // A link handler is attached only when its string is non-blank, so an absent link
            // leaves its label as plain text.
            if (!agreementText.isNullOrBlank()) {
                binding.textAgreement
                    .renderLinkPart(getString(R.string.s_candidate_contract_offer), {
                        router.openLink(requireActivity(), agreementText)
                    }, isMaterialTheme = false)
            }

            if (!privacyPolicyText.isNullOrBlank()) {
                binding.textAgreement
                    .renderLinkPart(getString(R.string.s_candidate_conf_policy), {
                        router.openLink(requireActivity(), privacyPolicyText)
                    }, isMaterialTheme = false)
            }
        }
    }

    override fun renderProgressBar(state: DataState) {
        // This is the reverse of renderConditionVisibility, so for each DataState exactly one of
        // the progress bar and the condition text is visible.
        binding.progressBar.isVisible = when (state) {
            DataState.Loading -> true
            DataState.Loaded -> false
            DataState.None -> true
        }
    }

    override fun routeToNextStep(router: Router) {
        val navController = findNavController()
        when (router) {
            // No navigation happens, so the screen stays as it is.
            Router.None -> Unit
            Router.RouteToWorksheet -> navController.navigate(R.id.action_fragment_condition_to_candidate_worksheet)
            Router.RouteToReferralCode -> navController.navigate(R.id.action_fragment_condition_to_referral_code)
            Router.RouteToPartners -> navController.navigate(R.id.action_fragment_condition_to_partner_fragment)
        }
    }

    override fun finishActivity() {
        requireActivity().finish()
    }

    override fun showErrorToast() {
        // The error is shown as a snackbar on the root view, not as a toast.
        mainActivityRouter.showSnackBar(
            view = binding.root,
            message = getString(R.string.server_is_not_responding),
        )
    }
}
