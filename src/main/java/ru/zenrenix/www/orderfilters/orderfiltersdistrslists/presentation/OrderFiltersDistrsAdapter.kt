/*
 * Binds one filter or distribution item into an item_order_filter row and builds such rows for a
 * MultiHolderAdapter. The creator keeps a type id and a click callback, and passes the same
 * callback to every holder it makes. On bind, a holder fills in the name, the on/off text and dot,
 * and the invalid mark, then sends a tap on the whole row back with the bound item.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.presentation

import android.view.View
import androidx.core.view.isVisible
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.orderfilters.R
import ru.zenrenix.www.orderfilters.databinding.ItemOrderFilterBinding

/**
 * A filter or distribution of the list: its name, whether it is on, and a mark when it is invalid.
 */
class OrderFilterDistrViewHolder(
    itemView: View,
    private val onClick: (OrderFilterDistrListItem) -> Unit
) : BaseViewHolder<OrderFilterDistrListItem>(itemView) {

    private val binding = ItemOrderFilterBinding.bind(itemView)

    override fun bind(listItem: OrderFilterDistrListItem) {
        val context = itemView.context
        // A blank name shows the default-distribution label for the DEFAULT type and a no-name
        // label for every other type; a non-empty name is shown as it is.
        binding.filterItemName.text = listItem.name.ifEmpty {
            context.getString(if (listItem.filterType == CollectionType.DEFAULT) R.string.main_menu_distrib_default else R.string.filter_no_name)
        }
        binding.filterItemState.text = context.getString(if (listItem.enabled) R.string.filter_state_on else R.string.filter_state_off)
        binding.filterItemStateDot.isVisible = listItem.enabled
        binding.filterItemInvalid.isVisible = listItem.invalid
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now, not the one it showed before.
        binding.root.setOnClickListener { onClick(listItem) }
    }
}

/**
 * typeId is the view type this creator answers for; the fragment makes one creator per
 * CollectionType ordinal.
 */
class OrderFilterDistrViewHolderCreator(
    typeId: Int,
    private val onClick: (OrderFilterDistrListItem) -> Unit
) : BaseViewHolderCreator<OrderFilterDistrListItem, OrderFilterDistrViewHolder>(typeId, R.layout.item_order_filter) {
    override fun createViewHolder(itemView: View) = OrderFilterDistrViewHolder(itemView, onClick)
}
