/*
 * Holds the data for one auction order card in the order list: an id plus one render item for each
 * section of the card, which AuctionOrderViewHolder passes to the matching render function. As a
 * data class, two instances are equal only when the id and every section item are equal. The
 * typeId marks the item as the auction order variant among the list's item types.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAddressItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAttributePropertiesItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListCardBackgroundItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListDistanceWayItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListInformationMessageItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListTopPanelItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceItem
import ru.zenrenix.www.order.core.presentation.render.OrderPaymentItem
import ru.zenrenix.www.order.core.presentation.render.OrderStartAddressDateItem
import ru.zenrenix.www.order.core.presentation.render.OrderTariffItem
import ru.zenrenix.www.order.core.presentation.render.OrderTitleBodyBackgroundTextItem

data class AuctionOrderItem(
    override val id: Long,
    val cardBackgroundItem: OrderListCardBackgroundItem,
    val topPanelItem: OrderListTopPanelItem,
    val informationMessageItem: OrderListInformationMessageItem,
    val startAddressDateItem: OrderStartAddressDateItem,
    val distanceItem: OrderDistanceItem,
    val tariffItem: OrderTariffItem,
    val paymentItem: OrderPaymentItem,
    val addressItem: OrderListAddressItem,
    val distanceWayItem: OrderListDistanceWayItem,
    val attributePropertiesItem: OrderListAttributePropertiesItem,
    val commentItem: OrderTitleBodyBackgroundTextItem
) : BaseListItem {
    /**
     * Taken from the enum's zero-based position, so reordering the OrderListItemType entries
     * changes this value for every auction item.
     */
    override val typeId: Int = OrderListItemType.AUCTION_ORDER.ordinal
}
