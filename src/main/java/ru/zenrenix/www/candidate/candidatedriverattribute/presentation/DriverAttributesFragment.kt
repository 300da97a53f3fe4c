/*
 * Shows a driver's attributes as a list and forwards every edit to DriverAttributesPresenter. Each
 * attribute kind has its own view holder creator, and each creator is wired to presenter callbacks
 * keyed by attribute id. The presenter updates the state and sends a new item list back through
 * renderAttributes. The next button starts the save, and routeToCar opens the car step with the
 * driver id as an argument.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatedriverattribute.domain.DriverAttributesState
import ru.zenrenix.www.candidate.candidateworksheet.presentation.CandidateWorksheetFragment
import ru.zenrenix.www.candidate.databinding.FragmentCandidateDriverAttributeBinding
import ru.zenrenix.www.candidate.utils.NextButtonClickListener
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.attributes.BooleanAttributeViewHolderCreator
import ru.zenrenix.www.core.presentation.attributes.EnumAttributeViewHolderCreator
import ru.zenrenix.www.core.presentation.attributes.NumberAttributeViewHolderCreator
import ru.zenrenix.www.core.presentation.attributes.NumberListAttributeViewHolderCreator
import ru.zenrenix.www.core.presentation.attributes.StringAttributeViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

@AndroidEntryPoint(BaseFragment::class)
class DriverAttributesFragment :
    Hilt_DriverAttributesFragment<FragmentCandidateDriverAttributeBinding, DriverAttributesState,
            DriverAttributesParcelableState, DriverAttributesPresenter>(),
    DriverAttributesView, NextButtonClickListener {

    /**
     * The adapter is created with the fragment, not with its view, so the same adapter is attached
     * again when the view is rebuilt.
     */
    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentCandidateDriverAttributeBinding =
        FragmentCandidateDriverAttributeBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Plus and minus both pass on the value they receive from the holder as a step, which
        // redraws the list; typed numbers, strings and booleans are stored without a redraw.
        adapter.registerViewHolderCreators(
            EnumAttributeViewHolderCreator(this, router) { id, index -> presenter.onItemPicked(id, index) },
            NumberAttributeViewHolderCreator(
                onButtonPlusClick = { item, value -> presenter.onNumberStep(item.id, value) },
                onButtonMinusClick = { item, value -> presenter.onNumberStep(item.id, value) },
                onEditTextChanged = { item, value -> presenter.onNumberChanged(item.id, value) }
            ),
            NumberListAttributeViewHolderCreator(this, router) { id, index -> presenter.onItemPicked(id, index) },
            StringAttributeViewHolderCreator { item, value -> presenter.onStringChanged(item.id, value) },
            BooleanAttributeViewHolderCreator { item, value -> presenter.onBooleanChanged(item.id, value) }
        )
        // Inside this block, adapter refers to the RecyclerView's own property, so the fragment's
        // field on the right side has to be qualified.
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DriverAttributesFragment.adapter
        }
    }

    override fun onNextButtonClick() {
        presenter.onNextButtonClick()
    }

    override fun renderAttributes(items: List<BaseListItem>) {
        adapter.submitList(items)
    }

    override fun routeToCar(driverId: Long) {
        // The driver id is stored under CandidateWorksheetFragment.ARGUMENT_DRIVER_ID in the
        // arguments of the car step.
        findNavController().navigate(R.id.fragment_candidate_car, bundleOf(CandidateWorksheetFragment.ARGUMENT_DRIVER_ID to driverId))
    }
}
