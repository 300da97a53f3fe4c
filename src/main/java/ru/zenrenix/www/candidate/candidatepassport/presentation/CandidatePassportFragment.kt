/*
 * Screen for the passport step. When Next is pressed it reads the three fields, trimmed, and hands
 * them to the presenter. In return it fills the fields, marks an invalid number or date, and
 * navigates to the step the router names, passing the driver id along.
 */
package ru.zenrenix.www.candidate.candidatepassport.presentation

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassport
import ru.zenrenix.www.candidate.candidatepassport.domain.CandidatePassportState
import ru.zenrenix.www.candidate.candidatepassport.domain.Router
import ru.zenrenix.www.candidate.candidateworksheet.presentation.CandidateWorksheetFragment
import ru.zenrenix.www.candidate.databinding.FragmentCandidatePassportBinding
import ru.zenrenix.www.candidate.utils.NextButtonClickListener
import ru.zenrenix.www.core.presentation.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class CandidatePassportFragment :
    Hilt_CandidatePassportFragment<FragmentCandidatePassportBinding, CandidatePassportState,
            CandidatePassportParcelableState, CandidatePassportPresenter>(),
    CandidatePassportView, NextButtonClickListener {

    override fun inflateBinding(container: ViewGroup?): FragmentCandidatePassportBinding =
        FragmentCandidatePassportBinding.inflate(layoutInflater, container, false)

    override fun onNextButtonClick() {
        with(binding) {
            // Missing text becomes an empty string before trimming, so the presenter always gets
            // non-null values.
            presenter.onNextButtonClick(
                CandidatePassport(
                    number = editPassNumber.text?.toString().orEmpty().trim(),
                    dateStr = editPassDate.text?.toString().orEmpty().trim(),
                    issue = editPassIssue.text?.toString().orEmpty().trim()
                )
            )
        }
    }

    override fun renderPassport(passport: CandidatePassport) {
        with(binding) {
            editPassNumber.setText(passport.number)
            editPassDate.setText(passport.dateStr)
            editPassIssue.setText(passport.issue)
        }
    }

    override fun renderErrors(numberError: Boolean, dateError: Boolean) {
        // Both fields share one message; null removes a previous error.
        val message = getString(R.string.s_candidate_field_error)
        binding.layoutPassNumber.error = if (numberError) message else null
        binding.layoutPassDate.error = if (dateError) message else null
    }

    override fun routeToNextStep(router: Router) {
        // This when is an expression without else, so a new Router subtype will not compile until
        // it is mapped here.
        val (destination, id) = when (router) {
            // StartRoute means there is nothing to navigate to, so the method returns before
            // destructuring.
            Router.StartRoute -> return
            is Router.RouteToLicense -> R.id.fragment_candidate_driver_license to router.id
            is Router.RouteToAttribute -> R.id.fragment_candidate_driver_attribute to router.id
            is Router.RouteToCar -> R.id.fragment_candidate_car to router.id
        }
        // Every destination receives the driver id under the worksheet fragment's argument key.
        findNavController().navigate(destination, bundleOf(CandidateWorksheetFragment.ARGUMENT_DRIVER_ID to id))
    }
}
