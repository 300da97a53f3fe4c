/*
 * Displays an AuctionOrderItem in a list row and reports clicks on the row as the order's id. The
 * layout's views are bound once when the holder is created. Each bind call stores the item in the
 * view tag, which the click listener reads, and then hands each section item to its render
 * extension. The top panel and the comment title get fixed auction values instead of the ones in
 * the item. The block for start address, distance, tariff and payment has its constraints updated
 * after its four parts are rendered.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListAddress
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListAttributesProperties
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListCardBackground
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListDistanceWay
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListInformationMessage
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListTopPanel
import ru.zenrenix.www.order.core.presentation.orderlist.render.updateStartAddressDistanceTariffPaymentConstraints
import ru.zenrenix.www.order.core.presentation.render.renderOrderDistance
import ru.zenrenix.www.order.core.presentation.render.renderOrderPayment
import ru.zenrenix.www.order.core.presentation.render.renderOrderStartAddressDate
import ru.zenrenix.www.order.core.presentation.render.renderOrderTariff
import ru.zenrenix.www.order.core.presentation.render.renderOrderTitleBodyBackgroundText
import ru.zenrenix.www.order.databinding.OrderListAuctionOrderBinding

class AuctionOrderViewHolder(itemView: View, private val itemClick: (Long) -> Unit) :
    BaseViewHolder<AuctionOrderItem>(itemView) {

    private val binding: OrderListAuctionOrderBinding = OrderListAuctionOrderBinding.bind(itemView)

    init {
        // The bound item is kept in the view tag; clicks are ignored until an item is bound
        itemView.setOnClickListener { (itemView.tag as? AuctionOrderItem)?.let { itemClick(it.id) } }
    }

    /**
     * Setting the tag first means a click on a recycled row always reports the id of the item
     * bound most recently.
     */
    override fun bind(listItem: AuctionOrderItem) = with(binding) {
        itemView.tag = listItem

        root.renderOrderListCardBackground(listItem.cardBackgroundItem)

        // The text, background colour and icon in the incoming item are replaced, so every auction
        // card shows the same auction label and hammer icon.
        orderTopPanel.renderOrderListTopPanel(
            listItem.topPanelItem.copy(
                text = itemView.context.getString(R.string.auction),
                backgroundColor = R.color.Red_0,
                icon = R.drawable.ic_hammer
            )
        )

        orderInformationMessage.renderOrderListInformationMessage(listItem.informationMessageItem)

        with(orderStartAddressDateDistanceTariffPayment) {
            orderStartAddressDate.renderOrderStartAddressDate(listItem.startAddressDateItem)

            orderDistance.renderOrderDistance(listItem.distanceItem)

            orderTariff.renderOrderTariff(listItem.tariffItem)

            orderPayment.renderOrderPayment(listItem.paymentItem)
        }

        // Runs after the four renders above and receives the visibility flags of those same four
        // items, so the block is laid out for whichever parts are shown.
        orderStartAddressDateDistanceTariffPayment.updateStartAddressDistanceTariffPaymentConstraints(
            isStartAddressDateVisible = listItem.startAddressDateItem.isVisible,
            isDistanceVisible = listItem.distanceItem.isVisible,
            isTariffVisible = listItem.tariffItem.isVisible,
            isPaymentVisible = listItem.paymentItem.isVisible
        )

        addressView.renderOrderListAddress(listItem.addressItem)

        orderDistanceWay.renderOrderListDistanceWay(listItem.distanceWayItem)

        chipGroup.renderOrderListAttributesProperties(listItem.attributePropertiesItem)

        // Any title in the item is replaced by the localized comment string.
        orderComment.renderOrderTitleBodyBackgroundText(
            listItem.commentItem.copy(
                title = itemView.context.getString(R.string.comment)
            )
        )
    }
}
