/*
 * Binds one combined-order row of the order list. bind stores the item in the view tag, then
 * passes each of its sub-items to the matching render extension for the views of the generated
 * binding. Click handling is built once per holder. Every listener reads the item back from the
 * tag when it fires and forwards its id to one of the callbacks passed in. The accent button gets
 * all action listeners through a copy of the item's button state, so a button press carries an id
 * only after the holder has been bound.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

import android.view.View

import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListAccentButton
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListAddress
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListAttributesProperties
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListCardBackground
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListDelayedAcceptTimer
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListDistanceWay
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListInformationMessage
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListProgress
import ru.zenrenix.www.order.core.presentation.orderlist.render.renderOrderListTopPanel
import ru.zenrenix.www.order.core.presentation.orderlist.render.updateStartAddressDistanceTariffPaymentConstraints
import ru.zenrenix.www.order.core.presentation.render.renderOrderDistance
import ru.zenrenix.www.order.core.presentation.render.renderOrderPayment
import ru.zenrenix.www.order.core.presentation.render.renderOrderStartAddressDate
import ru.zenrenix.www.order.core.presentation.render.renderOrderTariff
import ru.zenrenix.www.order.core.presentation.render.renderOrderTitleBodyBackgroundText
import ru.zenrenix.www.order.databinding.OrderListCombineOrderBinding

/**
 * Each action callback takes the order id plus the double-confirmation flag read from resources;
 * itemClick takes only the id.
 */
class CombineOrderViewHolder(itemView: View,
                             private val itemClick: (orderId: Long) -> Unit,
                             private val onAcceptOrderClick: (orderId: Long, isDoubleConfirmation: Boolean) -> Unit,
                             private val onAcceptOrderByTimeClick: (orderId: Long, isDoubleConfirmation: Boolean) -> Unit,
                             private val onInQueueOrderClick: (orderId: Long, isDoubleConfirmation: Boolean) -> Unit,
                             private val onInQueueConfirmClick: (orderId: Long, isDoubleConfirmation: Boolean) -> Unit,
                             private val onGetOrderClick: (orderId: Long, isDoubleConfirmation: Boolean) -> Unit,
                             private val onGetOrderConfirmClick: (orderId: Long, isDoubleConfirmation: Boolean) -> Unit)
    : BaseViewHolder<CombineOrderItem>(itemView) {

    /**
     * Bound once from the row view; every render call in bind writes into its child views.
     */
    private val binding = OrderListCombineOrderBinding.bind(itemView)

    /**
     * Read once per holder from a boolean resource, so every action callback from this row passes
     * the same value.
     */
    private val isUsedDoubleConfirmation = itemView.context.resources.getBoolean(R.bool.use_double_confirm_order)

    init {
        // Before the first bind the tag is not a CombineOrderItem, so the safe cast yields null
        // and a tap does nothing.
        itemView.setOnClickListener {
            (itemView.tag as? CombineOrderItem)?.apply {
                itemClick.invoke(id)
            }
        }
    }

    /**
     * Listeners are created once and reused across binds; because they look up the tag when fired,
     * a recycled holder reports the id of the item bound most recently.
     */
    private val acceptClickListener = View.OnClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onAcceptOrderClick.invoke(it.id, isUsedDoubleConfirmation)
        }
    }

    /**
     * A long press triggers the same callback as a tap.
     */
    private val acceptLongClickListener = View.OnLongClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onAcceptOrderClick.invoke(it.id, isUsedDoubleConfirmation)
        }
        // Returning true marks the long press as consumed.
        true
    }

    private val acceptByTimeClickListener = View.OnClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onAcceptOrderByTimeClick.invoke(it.id, isUsedDoubleConfirmation)
        }
    }

    private val acceptByTimeLongClickListener = View.OnLongClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onAcceptOrderByTimeClick.invoke(it.id, isUsedDoubleConfirmation)
        }
        true
    }

    private val inQueueClickListener = View.OnClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onInQueueOrderClick.invoke(it.id, isUsedDoubleConfirmation)
        }
    }

    private val inQueueLongClickListener = View.OnLongClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onInQueueOrderClick.invoke(it.id, isUsedDoubleConfirmation)
        }
        true
    }

    private val inQueueConfirmClickListener = View.OnClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onInQueueConfirmClick.invoke(it.id, isUsedDoubleConfirmation)
        }
    }

    private val inQueueConfirmLongClickListener = View.OnLongClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onInQueueConfirmClick.invoke(it.id, isUsedDoubleConfirmation)
        }
        true
    }

    /**
     * The get-order listeners and their confirm variants follow the same tag lookup, each pairing
     * a tap and a long press on one callback.
     */
    private val getOrderClickListener = View.OnClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onGetOrderClick.invoke(it.id, isUsedDoubleConfirmation)
        }
    }

    private val getOrderLongClickListener = View.OnLongClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onGetOrderClick.invoke(it.id, isUsedDoubleConfirmation)
        }
        true
    }

    private val getOrderConfirmClickListener = View.OnClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onGetOrderConfirmClick.invoke(it.id, isUsedDoubleConfirmation)
        }
    }

    private val getOrderConfirmLongClickListener = View.OnLongClickListener {
        (itemView.tag as? CombineOrderItem)?.let {
            onGetOrderConfirmClick.invoke(it.id, isUsedDoubleConfirmation)
        }
        true
    }

    override fun bind(listItem: CombineOrderItem) {
        // Set first so that the row and button listeners resolve to this item as soon as any of
        // them fires.
        itemView.tag = listItem

        binding.root.renderOrderListCardBackground(listItem.cardBackgroundItem)

        // The item's top panel is overridden for combined orders. The text becomes the combine
        // label followed by the order count in brackets: combineOrderSize 3 gives the label then "
        // (3)". The panel also gets a fixed green background and the combine icon.
        val combineTopPanelItem = listItem.topPanelItem.copy(
                text = String.format("%s (%s)", itemView.context.getString(R.string.combine_order), listItem.combineOrderSize),
                backgroundColor = R.color.Green_0,
                icon = R.drawable.ic_combine)
        binding.orderTopPanel.renderOrderListTopPanel(combineTopPanelItem)

        binding.orderInformationMessage.renderOrderListInformationMessage(listItem.informationMessageItem)

        // The four cells of the start block are rendered one by one before their layout
        // constraints are adjusted.
        binding.orderStartAddressDateDistanceTariffPayment.orderStartAddressDate.renderOrderStartAddressDate(listItem.startAddressDateItem)
        binding.orderStartAddressDateDistanceTariffPayment.orderDistance.renderOrderDistance(listItem.distanceItem)
        binding.orderStartAddressDateDistanceTariffPayment.orderTariff.renderOrderTariff(listItem.tariffItem)
        binding.orderStartAddressDateDistanceTariffPayment.orderPayment.renderOrderPayment(listItem.paymentItem)
        // Takes the same isVisible flags the four renders above used, so the constraints follow
        // which cells are shown.
        binding.orderStartAddressDateDistanceTariffPayment.updateStartAddressDistanceTariffPaymentConstraints(
                isStartAddressDateVisible = listItem.startAddressDateItem.isVisible,
                isDistanceVisible = listItem.distanceItem.isVisible,
                isTariffVisible = listItem.tariffItem.isVisible,
                isPaymentVisible = listItem.paymentItem.isVisible)

        binding.addressView.renderOrderListAddress(listItem.addressItem)

        binding.orderDistanceWay.renderOrderListDistanceWay(listItem.distanceWayItem)

        binding.chipGroup.renderOrderListAttributesProperties(listItem.attributePropertiesItem)

        // The comment title always comes from the string resource, replacing whatever title the
        // item holds.
        binding.orderComment.renderOrderTitleBodyBackgroundText(listItem.commentItem.copy(title = itemView.context.getString(R.string.comment)))

        // The item's listener fields are replaced by this holder's twelve listeners: six actions,
        // each with a click and a long-click listener.
        binding.buttonAccent.renderOrderListAccentButton(listItem.accentButtonItem.copy(
                acceptClickListener = acceptClickListener,
                acceptLongClickListener = acceptLongClickListener,
                acceptByTimeClickListener = acceptByTimeClickListener,
                acceptByTimeLongClickListener = acceptByTimeLongClickListener,
                getOrderClickListener = getOrderClickListener,
                getOrderLongClickListener = getOrderLongClickListener,
                getOrderConfirmClickListener = getOrderConfirmClickListener,
                getOrderConfirmLongClickListener = getOrderConfirmLongClickListener,
                inQueueClickListener = inQueueClickListener,
                inQueueLongClickListener = inQueueLongClickListener,
                inQueueConfirmClickListener = inQueueConfirmClickListener,
                inQueueConfirmLongClickListener = inQueueConfirmLongClickListener))

        // The delayed-accept timer and progress bar are rendered last from their own sub-items.
        binding.textDelayedAcceptTimer.renderOrderListDelayedAcceptTimer(listItem.delayedAcceptTimerItem)

        binding.progressBar.renderOrderListProgress(listItem.progressItem)
    }
}
