/*
 * Car step screen. The fragment forwards typed text and button taps to CandidateCarPresenter. It
 * draws what the presenter sends back: the saved car, which fields are shown, the dropdown lists,
 * one field error and the next step. A mark change reloads models, any field change clears the
 * error, and the next button sends all five trimmed values. Navigation goes to the car attribute
 * step with the car id, to the photo step, or back to the worksheet.
 */
package ru.zenrenix.www.candidate.candidatecar.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCar
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCarState
import ru.zenrenix.www.candidate.candidatecar.domain.FieldError
import ru.zenrenix.www.candidate.candidatecar.domain.FieldVisibility
import ru.zenrenix.www.candidate.candidatecar.domain.Router
import ru.zenrenix.www.candidate.databinding.FragmentCandidateCarBinding
import ru.zenrenix.www.candidate.utils.NextButtonClickListener
import ru.zenrenix.www.core.presentation.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class CandidateCarFragment :
    Hilt_CandidateCarFragment<FragmentCandidateCarBinding, CandidateCarState, CandidateCarParcelableState, CandidateCarPresenter>(),
    CandidateCarView, NextButtonClickListener {

    override fun inflateBinding(container: ViewGroup?): FragmentCandidateCarBinding =
        FragmentCandidateCarBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every mark edit, including the one made by renderCar, so restoring a saved car
        // also reloads its models.
        binding.editCarMark.doAfterTextChanged { presenter.onMarkChanged(it?.toString().orEmpty().trim()) }
        with(binding) {
            // Any edit in any of the five fields, whether typed or set by renderCar, clears the
            // shown field error.
            listOf(editCarMark, editCarModel, editCarColor, editCarNumber, editCarYear).forEach { it.doAfterTextChanged { presenter.onFieldChanged() } }
        }
    }

    override fun onNextButtonClick() {
        with(binding) {
            presenter.onNextButtonClick(
                mark = editCarMark.text?.toString().orEmpty().trim(),
                model = editCarModel.text?.toString().orEmpty().trim(),
                color = editCarColor.text?.toString().orEmpty().trim(),
                number = editCarNumber.text?.toString().orEmpty().trim(),
                year = editCarYear.text?.toString().orEmpty().trim()
            )
        }
    }

    override fun renderCar(car: CandidateCar) {
        with(binding) {
            // The false flag stops the dropdown from filtering and popping up when text is
            // restored.
            editCarMark.setText(car.mark, false)
            editCarModel.setText(car.model, false)
            editCarColor.setText(car.color, false)
            editCarNumber.setText(car.number)
            editCarYear.setText(car.year)
        }
    }

    override fun renderVisibility(visibility: FieldVisibility) {
        with(binding) {
            layoutCarMark.isVisible = visibility.markIsVisible
            layoutCarModel.isVisible = visibility.modelIsVisible
            layoutCarColor.isVisible = visibility.colorIsVisible
            layoutCarNumber.isVisible = visibility.numberIsVisible
            layoutCarYear.isVisible = visibility.yearIsVisible
        }
    }

    override fun renderLists(colors: List<String>, marks: List<String>, models: List<String>) {
        with(binding) {
            editCarColor.setItems(colors)
            editCarMark.setItems(marks)
            editCarModel.setItems(models)
        }
    }

    override fun renderFieldError(error: FieldError) {
        with(binding) {
            val message = getString(R.string.s_candidate_field_error)
            // Only the field named by error gets the message; the others are set to null, so an
            // earlier error disappears and any other value clears all five.
            layoutCarMark.error = if (error == FieldError.Mark) message else null
            layoutCarModel.error = if (error == FieldError.Model) message else null
            layoutCarColor.error = if (error == FieldError.Color) message else null
            layoutCarNumber.error = if (error == FieldError.Number) message else null
            layoutCarYear.error = if (error == FieldError.Year) message else null
        }
    }

    override fun routeToNextStep(router: Router) {
        val navController = findNavController()
        when (router) {
            // StartRoute is the resting value and navigates nowhere.
            Router.StartRoute -> Unit
            is Router.RouteToAttribute -> navController.navigate(R.id.fragment_candidate_car_attribute, bundleOf(ARGUMENT_CAR_ID to router.id))
            Router.RouteToPhoto -> navController.navigate(R.id.fragment_candidate_photo)
            // Pops back to the worksheet while keeping it, dropping the steps above it.
            Router.RouteToWorksheet -> navController.popBackStack(R.id.fragment_candidate_worksheet, false)
        }
    }

    private fun AutoCompleteTextView.setItems(items: List<String>) {
        // Each call makes a new adapter, so the dropdown shows the list passed in last.
        setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, items))
    }

    companion object {
        /**
         * Argument key for the car id passed to the car attribute step.
         */
        const val ARGUMENT_CAR_ID = "ARGUMENT_CAR_ID"
    }
}
