/*
 * Holds the data for one special-equipment order card in the order list. It consists of the order
 * id plus one prepared item per card section, and SpecialEquipmentOrderViewHolder passes each of
 * those items to its matching render function.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAddressItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAttributePropertiesItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListCardBackgroundItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListTopPanelItem
import ru.zenrenix.www.order.core.presentation.render.OrderStartAddressDateItem

internal data class SpecialEquipmentOrderItem(
    override val id: Long,
    val cardBackgroundItem: OrderListCardBackgroundItem,
    val topPanelItem: OrderListTopPanelItem,
    val startAddressDateItem: OrderStartAddressDateItem,
    val addressItem: OrderListAddressItem,
    val attributePropertiesItem: OrderListAttributePropertiesItem
) : BaseListItem {
    /**
     * The type id is the ordinal of SPECIAL_EQUIPMENT_ORDER, so reordering the OrderListItemType
     * entries changes it. Because it is declared in the class body, it is left out of the data
     * class's equals, hashCode and copy.
     */
    override val typeId: Int = OrderListItemType.SPECIAL_EQUIPMENT_ORDER.ordinal
}
