/*
 * Shows the personal data form and passes it to the presenter. The next button reads every field
 * into a CandidatePersonalData. The presenter's render calls fill the fields, hide optional ones,
 * set the city suggestions, mark the failing field and navigate. The model does the checking, and
 * this class only shows its result. Routing maps each Router case to a navigation destination and
 * passes the driver id on as an argument.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.presentation

import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalData
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalDataState
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.FieldVisibility
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.PersonalDataFieldError
import ru.zenrenix.www.candidate.candidatepersonaldata.domain.Router
import ru.zenrenix.www.candidate.candidateworksheet.presentation.CandidateWorksheetFragment
import ru.zenrenix.www.candidate.databinding.FragmentCandidatePersonalDataBinding
import ru.zenrenix.www.candidate.utils.NextButtonClickListener
import ru.zenrenix.www.core.presentation.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class CandidatePersonalDataFragment :
    Hilt_CandidatePersonalDataFragment<FragmentCandidatePersonalDataBinding, CandidatePersonalDataState,
            CandidatePersonalDataParcelableState, CandidatePersonalDataPresenter>(),
    CandidatePersonalDataView, NextButtonClickListener {

    override fun inflateBinding(container: ViewGroup?): FragmentCandidatePersonalDataBinding =
        FragmentCandidatePersonalDataBinding.inflate(layoutInflater, container, false)

    /**
     * Hidden fields are read as well, so any text left in them is sent. Null text becomes an empty
     * string before trimming. The model ignores hidden address, inn and insuranceNumber when
     * checking.
     */
    override fun onNextButtonClick() {
        with(binding) {
            presenter.onNextButtonClick(
                CandidatePersonalData(
                    name = editName.text?.toString().orEmpty().trim(),
                    city = editCity.text?.toString().orEmpty().trim(),
                    phone = editPhone.text?.toString().orEmpty().trim(),
                    address = editAddress.text?.toString().orEmpty().trim(),
                    birthdateStr = editBirthdate.text?.toString().orEmpty().trim(),
                    isMale = !buttonFemale.isChecked,
                    inn = editInn.text?.toString().orEmpty().trim(),
                    insuranceNumber = editInsuranceNumber.text?.toString().orEmpty().trim()
                )
            )
        }
    }

    override fun renderPersonalData(data: CandidatePersonalData) {
        with(binding) {
            editName.setText(data.name)
            // The false argument sets the text without running the adapter filter, so showing
            // stored data does not bring up city suggestions.
            editCity.setText(data.city, false)
            editPhone.setText(data.phone)
            editAddress.setText(data.address)
            editBirthdate.setText(data.birthdateStr)
            editInn.setText(data.inn)
            editInsuranceNumber.setText(data.insuranceNumber)
            if (data.isMale) buttonMale.isChecked = true else buttonFemale.isChecked = true
        }
    }

    override fun renderVisibility(visibility: FieldVisibility, cities: List<String>) {
        with(binding) {
            groupGender.isVisible = visibility.genderIsVisible
            layoutAddress.isVisible = visibility.addressIsVisible
            layoutBirthdate.isVisible = visibility.birthdateIsVisible
            layoutCity.isVisible = visibility.cityIsVisible
            layoutInn.isVisible = visibility.innIsVisible
            layoutInsuranceNumber.isVisible = visibility.insuranceNumberIsVisible
            // Each call sets a new adapter over the given cities, and that adapter is the source
            // of the city field's suggestions.
            editCity.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, cities))
        }
    }

    override fun renderFieldError(error: PersonalDataFieldError) {
        with(binding) {
            // None has no entry, so rendering None clears every field's error. Any other value
            // sets the message on its own layout and clears the rest; for example, City marks only
            // layoutCity.
            val fields = mapOf(
                PersonalDataFieldError.Name to layoutName,
                PersonalDataFieldError.Phone to layoutPhone,
                PersonalDataFieldError.City to layoutCity,
                PersonalDataFieldError.Birthdate to layoutBirthdate,
                PersonalDataFieldError.Address to layoutAddress,
                PersonalDataFieldError.Inn to layoutInn,
                PersonalDataFieldError.InsuranceNumber to layoutInsuranceNumber
            )
            fields.forEach { (fieldError, layout) ->
                layout.error = if (fieldError == error) getString(R.string.s_candidate_field_error) else null
            }
        }
    }

    override fun routeToNextStep(router: Router) {
        // StartRoute returns before any navigation. Every other case yields a destination plus the
        // id the next step receives under ARGUMENT_DRIVER_ID.
        val (destination, id) = when (router) {
            Router.StartRoute -> return
            is Router.RouteToPassport -> R.id.fragment_candidate_passport to router.id
            is Router.RouteToLicense -> R.id.fragment_candidate_driver_license to router.id
            is Router.RouteToAttribute -> R.id.fragment_candidate_driver_attribute to router.id
            is Router.RouteToCar -> R.id.fragment_candidate_car to router.id
        }
        findNavController().navigate(destination, bundleOf(CandidateWorksheetFragment.ARGUMENT_DRIVER_ID to id))
    }
}
