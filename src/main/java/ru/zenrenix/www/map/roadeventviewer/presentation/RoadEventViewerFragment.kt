/*
 * A bottom sheet that shows one road event: its type name, an optional comment and a list of
 * attribute name/value rows. The event id travels in the fragment arguments, and
 * RoadEventViewerPresentationModule reads it from there for injection, so instances are meant to
 * come from newInstance. Each state from the presenter toggles the progress bar. Once an event is
 * present, the state also fills the texts and submits the attribute rows to the adapter.
 */
package ru.zenrenix.www.map.roadeventviewer.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.BaseBottomSheetDialogFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.databinding.FragmentRoadEventViewerBinding
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEventViewerState
import ru.zenrenix.www.map.roadeventviewer.presentation.adapter.RoadEventViewerItem
import ru.zenrenix.www.map.roadeventviewer.presentation.adapter.RoadEventViewerViewHolderCreator

@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class RoadEventViewerFragment :
    Hilt_RoadEventViewerFragment<FragmentRoadEventViewerBinding, RoadEventViewerState, RoadEventViewerParcelableState, RoadEventViewerPresenter>(),
    RoadEventViewerView {

    companion object {
        fun newInstance(roadEventId: Long) = RoadEventViewerFragment().apply {
            // This key must match the one read in RoadEventViewerPresentationModule; otherwise
            // getLong there returns 0.
            arguments = bundleOf("ARGUMENT_ROAD_EVENT_ID" to roadEventId)
        }
    }

    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentRoadEventViewerBinding =
        FragmentRoadEventViewerBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The only creator registered handles typeId 0, the only type that RoadEventViewerItem
        // uses.
        adapter.registerViewHolderCreators(RoadEventViewerViewHolderCreator())
        binding.recyclerViewRoadEventAttributes.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewRoadEventAttributes.adapter = adapter
        binding.buttonClose.setThrottleClickListener { dismiss() }
    }

    override fun setState(state: RoadEventViewerState) {
        binding.progressBar.isVisible = state.isLoading
        // Until an event is loaded only the progress bar changes, and the texts and rows keep
        // whatever they showed before.
        val roadEvent = state.roadEvent ?: return
        binding.textRoadEventType.text = roadEvent.type.name
        binding.textRoadEventComment.text = roadEvent.comment
        // The comment view is hidden for an empty comment and shown for any other text.
        binding.textRoadEventComment.isVisible = roadEvent.comment.isNotEmpty()
        // The rows are rebuilt on every state, and each attribute's remoteId is widened to Long to
        // serve as the item id.
        adapter.submitList(roadEvent.attributes.map { RoadEventViewerItem(it.remoteId.toLong(), it.name, it.toValueText()) })
    }

    /**
     * Turns an attribute value into display text. Booleans become the localized yes or no string.
     * Enum values are looked up by valueId in the attribute's map and show as empty when the id is
     * absent. Every other kind shows its value or its toString.
     */
    private fun Attribute.toValueText(): String = when (this) {
        is Attribute.BooleanAttribute -> getString(if (value) R.string.road_event_attribute_yes else R.string.road_event_attribute_no)
        is Attribute.NumberAttribute -> value.toString()
        is Attribute.StringAttribute -> value
        is Attribute.DateAttribute -> value.toString()
        is Attribute.DateTimeAttribute -> value.toString()
        is Attribute.NumberListAttribute -> value.toString()
        is Attribute.EnumAttribute -> map[valueId].orEmpty()
    }
}
