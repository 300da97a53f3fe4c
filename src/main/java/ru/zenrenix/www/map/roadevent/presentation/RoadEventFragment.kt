/*
 * Bottom sheet form for reporting a road event at given coordinates, with a list of types to
 * choose from and a comment field. Taps and edits go to the presenter, and every new state is
 * rendered in full through setState, which closes the sheet once the event is created.
 */
package ru.zenrenix.www.map.roadevent.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseBottomSheetDialogFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.map.databinding.FragmentRoadEventBinding
import ru.zenrenix.www.map.roadevent.domain.RoadEventState
import ru.zenrenix.www.map.roadevent.presentation.adapter.RoadEventCommentItem
import ru.zenrenix.www.map.roadevent.presentation.adapter.RoadEventCommentViewHolderCreator
import ru.zenrenix.www.map.roadevent.presentation.adapter.RoadEventTypeItem
import ru.zenrenix.www.map.roadevent.presentation.adapter.RoadEventTypeViewHolderCreator

@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class RoadEventFragment :
    Hilt_RoadEventFragment<FragmentRoadEventBinding, RoadEventState, RoadEventParcelableState, RoadEventPresenter>(),
    RoadEventView {

    companion object {
        fun newInstance(latitude: Double, longitude: Double) = RoadEventFragment().apply {
            // The coordinates travel as fragment arguments under these keys.
            arguments = bundleOf("ARGUMENT_LATITUDE" to latitude, "ARGUMENT_LONGITUDE" to longitude)
        }
    }

    /**
     * Lists the road event types, with the selected one marked.
     */
    private val typesAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()
    /**
     * Holds the single comment item.
     */
    private val attributesAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentRoadEventBinding =
        FragmentRoadEventBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item ids are type ids widened to Long, so toInt returns the original Int type id.
        typesAdapter.registerViewHolderCreators(RoadEventTypeViewHolderCreator { presenter.onRoadEventTypeClick(it.id.toInt()) })
        attributesAdapter.registerViewHolderCreators(RoadEventCommentViewHolderCreator { presenter.onCommentChanged(it) })
        binding.recyclerViewRoadEventTypes.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewRoadEventTypes.adapter = typesAdapter
        binding.recyclerViewRoadEventAttributes.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewRoadEventAttributes.adapter = attributesAdapter
        binding.buttonCreate.setThrottleClickListener { presenter.onButtonCreateClick() }
    }

    override fun setState(state: RoadEventState) {
        // Once the event is created the sheet closes, and the rest of the state is not rendered.
        if (state.isCreated) {
            dismiss()
            return
        }
        binding.progressBar.isVisible = state.isLoading
        // Matches RoadEventModel, which sends nothing until a type is chosen.
        binding.buttonCreate.isEnabled = state.selectedTypeId != null
        typesAdapter.submitList(state.roadEventTypes.map {
            // Selection is found by comparing each type id with the selected one; with none
            // selected, no item is marked.
            RoadEventTypeItem(it.id.toLong(), it.typeIcon, it.name, it.id == state.selectedTypeId)
        })
        // The comment list always holds one item with the current comment and is resubmitted on
        // every state change.
        attributesAdapter.submitList(listOf(RoadEventCommentItem(comment = state.comment)))
    }
}
