/*
 * View holders and their creators for the road event creation list. Each creator pairs a view type
 * number (0 for type tiles, 1 for the comment) with a layout, and builds its holder around a
 * callback passed in at construction. Type tiles report the clicked item, and the comment holder
 * reports each text edit. The holders keep no state of their own beyond their view binding.
 */
package ru.zenrenix.www.map.roadevent.presentation.adapter

import android.view.View
import androidx.core.widget.doAfterTextChanged
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.core.domain.RoadEventTypeIcon
import ru.zenrenix.www.map.databinding.ItemRoadEventCommentBinding
import ru.zenrenix.www.map.databinding.ItemRoadEventTypeBinding

class RoadEventTypeViewHolder(
    itemView: View,
    private val onItemClick: (RoadEventTypeItem) -> Unit
) : BaseViewHolder<RoadEventTypeItem>(itemView) {
    private val binding = ItemRoadEventTypeBinding.bind(itemView)

    override fun bind(listItem: RoadEventTypeItem) {
        binding.textRoadEventType.text = listItem.name
        binding.imageRoadEventType.setImageResource(listItem.typeIcon.toDrawableRes())
        itemView.isSelected = listItem.isSelected
        itemView.alpha = if (listItem.isSelected) 1f else 0.5f
        // The listener is set again on every bind, so it captures the current item, and a recycled
        // holder never reports the item it showed before.
        itemView.setThrottleClickListener { onItemClick(listItem) }
    }

    /**
     * The when has no else branch, so it must cover every RoadEventTypeIcon constant; adding a
     * constant stops this from compiling until a drawable is chosen. Some constants use
     * differently named drawables, for example NO_WAY uses the stop sign and OTHER the exclamation
     * sign.
     */
    private fun RoadEventTypeIcon.toDrawableRes(): Int = when (this) {
        RoadEventTypeIcon.ACCIDENT -> R.drawable.ic_road_sign_accident
        RoadEventTypeIcon.CONGESTION -> R.drawable.ic_road_sign_congestion
        RoadEventTypeIcon.DETOUR -> R.drawable.ic_road_sign_detour
        RoadEventTypeIcon.FAULTY_TRAFFIC_LIGHT -> R.drawable.ic_road_sign_faulty_traffic_light
        RoadEventTypeIcon.LOW_VISIBILITY -> R.drawable.ic_road_sign_low_visibility
        RoadEventTypeIcon.NO_WAY -> R.drawable.ic_road_sign_stop
        RoadEventTypeIcon.OTHER -> R.drawable.ic_road_sign_exclamation
        RoadEventTypeIcon.ROAD_DAMAGED -> R.drawable.ic_road_sign_road_damaged
        RoadEventTypeIcon.ROAD_DIFFICULT -> R.drawable.ic_road_sign_road_difficult
        RoadEventTypeIcon.ROAD_ICE -> R.drawable.ic_road_sign_ice
        RoadEventTypeIcon.ROAD_WORK -> R.drawable.ic_road_sign_work
    }
}

/**
 * The 0 passed to the base class equals RoadEventTypeItem.typeId; the two must stay in step.
 */
class RoadEventTypeViewHolderCreator(
    private val onItemClick: (RoadEventTypeItem) -> Unit
) : BaseViewHolderCreator<RoadEventTypeItem, RoadEventTypeViewHolder>(0, R.layout.item_road_event_type) {
    override fun createViewHolder(itemView: View) = RoadEventTypeViewHolder(itemView, onItemClick)
}

class RoadEventCommentViewHolder(
    itemView: View,
    private val onCommentChanged: (String) -> Unit
) : BaseViewHolder<RoadEventCommentItem>(itemView) {
    private val binding = ItemRoadEventCommentBinding.bind(itemView).apply {
        // The text watcher is attached once, when the holder is built, and not in bind, so
        // rebinding never stacks listeners. A null editable is reported as an empty string.
        editTextComment.doAfterTextChanged { onCommentChanged(it?.toString().orEmpty()) }
    }

    override fun bind(listItem: RoadEventCommentItem) {
        // The text is replaced only when it differs, because setText fires the watcher above and
        // would send the same comment back to onCommentChanged. It would also reset the cursor
        // while the user types.
        if (binding.editTextComment.text?.toString() != listItem.comment) {
            binding.editTextComment.setText(listItem.comment)
        }
    }
}

/**
 * The 1 passed to the base class equals RoadEventCommentItem.typeId.
 */
class RoadEventCommentViewHolderCreator(
    private val onCommentChanged: (String) -> Unit
) : BaseViewHolderCreator<RoadEventCommentItem, RoadEventCommentViewHolder>(1, R.layout.item_road_event_comment) {
    override fun createViewHolder(itemView: View) = RoadEventCommentViewHolder(itemView, onCommentChanged)
}
