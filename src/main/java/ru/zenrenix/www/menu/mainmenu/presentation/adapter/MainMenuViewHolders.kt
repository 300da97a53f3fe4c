/*
 * Builds the rows of the menu lists: crew states, order and distribution filters, and menu
 * entries. Each creator pairs a row type id with its layout and makes the holder for it. The
 * holder then casts the bound item to the class of that type id and forwards clicks through the
 * lambda it was given.
 */
package ru.zenrenix.www.menu.mainmenu.presentation.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.view.isVisible
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.menu.R
import ru.zenrenix.www.menu.databinding.ItemComplexMenuBinding
import ru.zenrenix.www.menu.databinding.ItemFilterButtonBinding
import ru.zenrenix.www.menu.databinding.ItemPopupCrewStateBinding

/**
 * A colour for each system state, shown beside the crew state's name.
 */
fun CrewSystemState.toColor(): Int = when (this) {
    // Because this when is used as an expression, it must cover every CrewSystemState value, so a
    // new value does not compile until it gets a colour.
    CrewSystemState.SYSTEM_STATE_WAITING -> Color.rgb(0x2E, 0x9E, 0x4F)
    CrewSystemState.SYSTEM_STATE_ON_ORDER -> Color.rgb(0x1E, 0x6F, 0xD9)
    CrewSystemState.SYSTEM_STATE_ON_BREAK -> Color.rgb(0xE8, 0xA3, 0x17)
    CrewSystemState.SYSTEM_STATE_NOT_AVAIL -> Color.rgb(0x9E, 0x9E, 0x9E)
}

class CrewStateViewHolder(
    itemView: View,
    private val onClick: (CrewStateItem) -> Unit
) : BaseViewHolder<BaseListItem>(itemView) {

    private val binding = ItemPopupCrewStateBinding.bind(itemView)

    override fun bind(listItem: BaseListItem) {
        // The cast fails for any other item class; the creator pairs this holder only with the
        // CREW_STATE type id.
        val item = listItem as CrewStateItem
        binding.textStateName.text = item.name
        // The current state is bold, the others normal.
        binding.textStateName.setTypeface(null, if (item.isCurrent) Typeface.BOLD else Typeface.NORMAL)
        // The layout's break and shift name fields are hidden in popup rows.
        binding.textOnBreakStateName.isVisible = false
        binding.textShiftName.isVisible = false
        binding.imageCrewState.imageTintList = ColorStateList.valueOf(item.systemState.toColor())
        // The listener is set again on each bind, so a reused row reports the item it now shows.
        binding.root.setOnClickListener { onClick(item) }
    }
}

class CrewStateViewHolderCreator(
    private val onClick: (CrewStateItem) -> Unit
) : BaseViewHolderCreator<BaseListItem, BaseViewHolder<BaseListItem>>(
    MainMenuItemType.CREW_STATE.ordinal,
    R.layout.item_popup_crew_state
) {
    override fun createViewHolder(itemView: View) = CrewStateViewHolder(itemView, onClick)
}

/**
 * An order filter or distribution as a button that is selected while it is on.
 */
class FilterViewHolder(
    itemView: View,
    private val onClick: (BaseListItem) -> Unit
) : BaseViewHolder<BaseListItem>(itemView) {

    private val binding = ItemFilterButtonBinding.bind(itemView)

    override fun bind(listItem: BaseListItem) {
        // Order and distribution items both give their name and flag; any other item shows an
        // empty, unselected button.
        val (name, isEnabled) = when (listItem) {
            is OrderFilterItem -> listItem.name to listItem.isEnabled
            is DistribFilterItem -> listItem.name to listItem.isEnabled
            else -> "" to false
        }
        binding.buttonFilter.text = name
        binding.buttonFilter.isSelected = isEnabled
        // A filter that is off is drawn at 0.6 alpha as well as unselected.
        binding.buttonFilter.alpha = if (isEnabled) 1f else 0.6f
        binding.buttonFilter.setOnClickListener { onClick(listItem) }
    }
}

/**
 * The type id is passed in, so the same creator can serve order filters and distributions under
 * different ids.
 */
class FilterViewHolderCreator(
    typeId: Int,
    private val onClick: (BaseListItem) -> Unit
) : BaseViewHolderCreator<BaseListItem, BaseViewHolder<BaseListItem>>(typeId, R.layout.item_filter_button) {
    override fun createViewHolder(itemView: View) = FilterViewHolder(itemView, onClick)
}

class MenuViewHolder(
    itemView: View,
    private val onClick: (MenuViewItem) -> Unit
) : BaseViewHolder<BaseListItem>(itemView) {

    private val binding = ItemComplexMenuBinding.bind(itemView)

    override fun bind(listItem: BaseListItem) {
        // Same cast rule as the crew state row, here for the MENU_ITEM type id.
        val item = listItem as MenuViewItem
        // A badge, when present, follows the title after two spaces; e.g. title "Messages" and
        // badge "3" give "Messages  3".
        binding.textView.text = if (item.badge.isEmpty()) item.title else "${item.title}  ${item.badge}"
        binding.layoutMenu.setOnClickListener { onClick(item) }
    }
}

class MenuViewHolderCreator(
    private val onClick: (MenuViewItem) -> Unit
) : BaseViewHolderCreator<BaseListItem, BaseViewHolder<BaseListItem>>(
    MainMenuItemType.MENU_ITEM.ordinal,
    R.layout.item_complex_menu
) {
    override fun createViewHolder(itemView: View) = MenuViewHolder(itemView, onClick)
}
