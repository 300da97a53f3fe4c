/*
 * Bundles the render items for one regular order card into a single list entry that implements
 * BaseListItem. Each property holds the prepared state for one section of the card, and the list
 * tells this entry apart from other entries by typeId. Because it is a data class, two instances
 * are equal only when every constructor property matches, including id and both server-time
 * values.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAccentButtonItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAddressItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListAttributePropertiesItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListCardBackgroundItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListDelayedAcceptTimerItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListDistanceWayItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListInformationMessageItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListProgressItem
import ru.zenrenix.www.order.core.presentation.orderlist.render.OrderListTopPanelItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceItem
import ru.zenrenix.www.order.core.presentation.render.OrderPaymentItem
import ru.zenrenix.www.order.core.presentation.render.OrderStartAddressDateItem
import ru.zenrenix.www.order.core.presentation.render.OrderTariffItem
import ru.zenrenix.www.order.core.presentation.render.OrderTitleBodyBackgroundTextItem
import ru.zenrenix.www.order.regularorder.domain.ServerTimeSettings

/**
 * serverTimeSettings and serverTimeOffset have defaults, so callers may leave them out, which
 * gives a fresh ServerTimeSettings and an offset of 0.
 */
data class RegularOrderItem(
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
        val commentItem: OrderTitleBodyBackgroundTextItem,
        val accentButtonItem: OrderListAccentButtonItem,
        val delayedAcceptTimerItem: OrderListDelayedAcceptTimerItem,
        val progressItem: OrderListProgressItem,
        val serverTimeSettings: ServerTimeSettings = ServerTimeSettings(),
        val serverTimeOffset: Int = 0) : BaseListItem {

    /**
     * The value is the enum's ordinal, so reordering OrderListItemType's constants changes it.
     * Being declared in the body rather than the constructor, it is left out of equals, hashCode,
     * toString and copy.
     */
    override val typeId = OrderListItemType.REGULAR_ORDER.ordinal
}
