/*
 * Holds what one combined-order row of the order list needs to draw: the number of combined orders
 * plus one prebuilt render item per card part, from background and top panel through addresses,
 * tariff and payment to the accent button, delayed-accept timer and progress. As a BaseListItem it
 * exposes an id and a typeId that mark the row kind.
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
 * As a data class, equals, hashCode and copy cover every constructor property, so a change in any
 * nested item makes two instances unequal; omitting the last two arguments gives a default
 * ServerTimeSettings and an offset of 0.
 */
data class CombineOrderItem(
    override val id: Long,
    val combineOrderSize: Int,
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
    val serverTimeOffset: Int = 0
) : BaseListItem {

    /**
     * Declared in the body, so generated equals ignores it; it is the position of COMBINE_ORDER in
     * OrderListItemType, so reordering those entries changes its value.
     */
    override val typeId = OrderListItemType.COMBINE_ORDER.ordinal
}
