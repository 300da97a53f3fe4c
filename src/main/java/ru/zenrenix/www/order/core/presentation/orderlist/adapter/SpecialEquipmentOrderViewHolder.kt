/*
 * Shows a SpecialEquipmentOrderItem on the special-equipment card layout and reports taps by order
 * id. bind stores the item in the view's tag and then hands each sub-item to its render function.
 * The click listener, set once in init, reads that tag, so a recycled view reports the item that
 * was bound last.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListAddress
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListAttributesProperties
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListCardBackground
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListTopPanel
import ru.zenrenix.www.order.core.presentation.render.renderOrderStartAddressDate
import ru.zenrenix.www.order.databinding.OrderListSpecialEquipmentOrderBinding

internal class SpecialEquipmentOrderViewHolder(
    itemView: View,
    private val itemClick: (items: Long) -> Unit
) : BaseViewHolder<SpecialEquipmentOrderItem>(itemView) {

    /**
     * The binding is created once per holder and reused on every bind.
     */
    private val binding = OrderListSpecialEquipmentOrderBinding.bind(itemView)

    init {
        // A tag that is null or of another type is ignored, so taps before the first bind do
        // nothing.
        itemView.setOnClickListener {
            (itemView.tag as? SpecialEquipmentOrderItem)?.let { item -> itemClick(item.id) }
        }
    }

    override fun bind(listItem: SpecialEquipmentOrderItem) {
        // This must run on every bind because the click listener takes the id from the tag.
        itemView.tag = listItem
        with(binding) {
            root.renderOrderListCardBackground(listItem.cardBackgroundItem)

            // Text, background color and icon are always replaced with the special-equipment
            // values. copy keeps the other topPanelItem fields.
            orderTopPanel.renderOrderListTopPanel(
                listItem.topPanelItem.copy(
                    text = itemView.context.getString(R.string.special_equipment_order),
                    backgroundColor = R.color.Blue_1,
                    icon = R.drawable.ic_excavator
                )
            )
            orderStartAddressDate.renderOrderStartAddressDate(listItem.startAddressDateItem)
            addressView.renderOrderListAddress(listItem.addressItem)
            chipGroup.renderOrderListAttributesProperties(listItem.attributePropertiesItem)
        }
    }
}
