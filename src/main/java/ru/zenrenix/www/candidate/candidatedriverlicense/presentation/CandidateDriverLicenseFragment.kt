/*
 * License form of the driver step. The next button collects the three fields into a
 * CandidateDriverLicense and hands it to the presenter. The presenter then sends back the license
 * with its categories, the per-field errors and, after a successful save, the route. Routing opens
 * the attribute or car step with the driver id as an argument.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.presentation

import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicense
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.CandidateDriverLicenseState
import ru.zenrenix.www.candidate.candidatedriverlicense.domain.Router
import ru.zenrenix.www.candidate.candidateworksheet.presentation.CandidateWorksheetFragment
import ru.zenrenix.www.candidate.databinding.FragmentCandidateDriverLicenseBinding
import ru.zenrenix.www.candidate.utils.NextButtonClickListener
import ru.zenrenix.www.core.presentation.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
internal class CandidateDriverLicenseFragment :
    Hilt_CandidateDriverLicenseFragment<FragmentCandidateDriverLicenseBinding, CandidateDriverLicenseState,
            CandidateDriverLicenseParcelableState, CandidateDriverLicensePresenter>(),
    CandidateDriverLicenseView, NextButtonClickListener {

    override fun inflateBinding(container: ViewGroup?): FragmentCandidateDriverLicenseBinding =
        FragmentCandidateDriverLicenseBinding.inflate(layoutInflater, container, false)

    override fun onNextButtonClick() {
        with(binding) {
            // Values are trimmed here, so a number made only of spaces reaches the model as empty
            // and fails its blank check.
            presenter.onNextButtonClick(
                CandidateDriverLicense(
                    number = editLicenseNumber.text?.toString().orEmpty().trim(),
                    category = editCategory.text?.toString().orEmpty().trim(),
                    expireDateStr = editExpireDate.text?.toString().orEmpty().trim()
                )
            )
        }
    }

    override fun renderLicense(license: CandidateDriverLicense, categories: List<String>) {
        with(binding) {
            // The adapter is set again on each render, so the dropdown offers the categories from
            // the latest call.
            editCategory.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, categories))
            editLicenseNumber.setText(license.number)
            // Passing false turns off filtering, so setting the text does not open the dropdown.
            editCategory.setText(license.category, false)
            editExpireDate.setText(license.expireDateStr)
        }
    }

    override fun renderErrors(numberError: Boolean, categoryError: Boolean, dateError: Boolean) {
        val message = getString(R.string.s_candidate_field_error)
        with(binding) {
            // A null error clears any message left from an earlier attempt.
            layoutLicenseNumber.error = if (numberError) message else null
            layoutCategory.error = if (categoryError) message else null
            layoutExpireDate.error = if (dateError) message else null
        }
    }

    override fun routeToNextStep(router: Router) {
        val (destination, id) = when (router) {
            // StartRoute returns without navigating; each other route gives a destination together
            // with the driver id.
            Router.StartRoute -> return
            is Router.RouteToAttribute -> R.id.fragment_candidate_driver_attribute to router.id
            is Router.RouteToCar -> R.id.fragment_candidate_car to router.id
        }
        // The id is stored under CandidateWorksheetFragment.ARGUMENT_DRIVER_ID for either
        // destination.
        findNavController().navigate(destination, bundleOf(CandidateWorksheetFragment.ARGUMENT_DRIVER_ID to id))
    }
}
