/*
 * Binds one regular order from the order list onto its card view and routes the card's clicks back
 * to the list owner. The constructor takes one callback for tapping the card and six pairs of
 * order-action callbacks. Each action callback receives the order id and the double-confirmation
 * flag. bind stores the item in itemView.tag and then hands each part of the item to its render
 * extension. All listeners are created once per holder and find the current order through that
 * tag, so bind must run before any click can reach a callback.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

import android.view.View

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.presentation.getZoneOffset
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
import ru.zenrenix.www.order.databinding.OrderListRegularOrderBinding

/**
 * Every action callback gets the order id and isUsedDoubleConfirmation, while itemClick gets only
 * the id.
 */
class RegularOrderViewHolder(
    itemView: View,
    private val itemClick: (Long) -> Unit,
    private val onAcceptOrderClick: (Long, Boolean) -> Unit,
    private val onAcceptOrderByTimeClick: (Long, Boolean) -> Unit,
    private val onInQueueOrderClick: (Long, Boolean) -> Unit,
    private val onInQueueConfirmClick: (Long, Boolean) -> Unit,
    private val onGetOrderClick: (Long, Boolean) -> Unit,
    private val onGetOrderConfirmClick: (Long, Boolean) -> Unit
) : BaseViewHolder<RegularOrderItem>(itemView) {

    /**
     * The binding is created once per holder and reused on every bind, so views are not looked up
     * again on each rebind.
     */
    private val binding: OrderListRegularOrderBinding = OrderListRegularOrderBinding.bind(itemView)
    /**
     * Read once from resources when the holder is built and passed unchanged to every action
     * callback, so the list owner decides from it whether an action needs a second confirmation.
     */
    private val isUsedDoubleConfirmation: Boolean = itemView.context.resources.getBoolean(R.bool.use_double_confirm_order)

    /**
     * Formats the start date as hours and minutes, then day, month and two-digit year, and the
     * result follows the zone offset in the top panel text.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("HH:mm dd.MM.yy")

    /**
     * The listener reads the order from itemView.tag when the click happens, so one instance
     * serves whichever item is bound; if the tag is not a RegularOrderItem, the click does
     * nothing.
     */
    private val acceptClickListener = View.OnClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onAcceptOrderClick(it.id, isUsedDoubleConfirmation) }
    }
    /**
     * A long click calls the same callback as the short click and returns true, which consumes the
     * event so no short click follows it.
     */
    private val acceptLongClickListener = View.OnLongClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onAcceptOrderClick(it.id, isUsedDoubleConfirmation) }
        true
    }
    /**
     * The remaining listeners repeat the accept pair, each pair sharing one callback, so a short
     * and a long press on a button run the same action.
     */
    private val acceptByTimeClickListener = View.OnClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onAcceptOrderByTimeClick(it.id, isUsedDoubleConfirmation) }
    }
    private val acceptByTimeLongClickListener = View.OnLongClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onAcceptOrderByTimeClick(it.id, isUsedDoubleConfirmation) }
        true
    }
    private val inQueueClickListener = View.OnClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onInQueueOrderClick(it.id, isUsedDoubleConfirmation) }
    }
    private val inQueueLongClickListener = View.OnLongClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onInQueueOrderClick(it.id, isUsedDoubleConfirmation) }
        true
    }
    private val inQueueConfirmClickListener = View.OnClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onInQueueConfirmClick(it.id, isUsedDoubleConfirmation) }
    }
    private val inQueueConfirmLongClickListener = View.OnLongClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onInQueueConfirmClick(it.id, isUsedDoubleConfirmation) }
        true
    }
    private val getOrderClickListener = View.OnClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onGetOrderClick(it.id, isUsedDoubleConfirmation) }
    }
    private val getOrderLongClickListener = View.OnLongClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onGetOrderClick(it.id, isUsedDoubleConfirmation) }
        true
    }
    private val getOrderConfirmClickListener = View.OnClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onGetOrderConfirmClick(it.id, isUsedDoubleConfirmation) }
    }
    private val getOrderConfirmLongClickListener = View.OnLongClickListener {
        (itemView.tag as? RegularOrderItem)?.let { onGetOrderConfirmClick(it.id, isUsedDoubleConfirmation) }
        true
    }

    /**
     * The whole-card click is set once here rather than in bind, because it resolves the order
     * through the tag at click time.
     */
    init {
        itemView.setOnClickListener {
            (itemView.tag as? RegularOrderItem)?.let { itemClick(it.id) }
        }
    }

    /**
     * Render calls run in the order of the card layout, and each gets its own sub-item of
     * listItem.
     */
    override fun bind(listItem: RegularOrderItem) {
        // This must come before any listener can fire, because every listener in this holder finds
        // its order through this tag.
        itemView.tag = listItem

        val serverTimeSettings = listItem.serverTimeSettings
        // Built from the crew group offset, the server time zone and the item's own server offset,
        // and prepended to the formatted start date below.
        val zoneOffset = getZoneOffset(
            serverTimeSettings.crewGroupTimeOffset,
            serverTimeSettings.serverTimeZone,
            listItem.serverTimeOffset
        )

        binding.root.renderOrderListCardBackground(listItem.cardBackgroundItem)

        // Only the text, background colour and clock icon are replaced on a copy, so every other
        // top-panel field comes from the item unchanged.
        binding.orderTopPanel.renderOrderListTopPanel(
            listItem.topPanelItem.copy(
                text = zoneOffset + dateFormatter.format(listItem.startAddressDateItem.startAddressDate),
                backgroundColor = R.color.Orange_0,
                icon = R.drawable.ic_clock_2
            )
        )

        // Информационное сообщение заказа
        binding.orderInformationMessage.renderOrderListInformationMessage(listItem.informationMessageItem)

        // Дата заказа
        binding.orderStartAddressDateDistanceTariffPayment.orderStartAddressDate.renderOrderStartAddressDate(listItem.startAddressDateItem)

        // Расстояние заказа
        binding.orderStartAddressDateDistanceTariffPayment.orderDistance.renderOrderDistance(listItem.distanceItem)

        // Тариф заказа
        binding.orderStartAddressDateDistanceTariffPayment.orderTariff.renderOrderTariff(listItem.tariffItem)

        // Способ оплаты заказа
        binding.orderStartAddressDateDistanceTariffPayment.orderPayment.renderOrderPayment(listItem.paymentItem)

        // Runs after the four views above are rendered and gets their visibility flags, so the
        // constraints match whichever of those views are shown.
        binding.orderStartAddressDateDistanceTariffPayment.updateStartAddressDistanceTariffPaymentConstraints(
            listItem.startAddressDateItem.isVisible,
            listItem.distanceItem.isVisible,
            listItem.tariffItem.isVisible,
            listItem.paymentItem.isVisible
        )

        binding.addressView.renderOrderListAddress(listItem.addressItem)

        binding.orderDistanceWay.renderOrderListDistanceWay(listItem.distanceWayItem)

        // Список атрибутов и свойств
        binding.chipGroup.renderOrderListAttributesProperties(listItem.attributePropertiesItem)

        // The comment title always comes from the string resource and overrides any title on the
        // item.
        binding.orderComment.renderOrderTitleBodyBackgroundText(
            listItem.commentItem.copy(
                title = itemView.context.getString(R.string.comment)
            )
        )

        // The holder's listeners are placed on a copy of the button item, and the renderer decides
        // which of them the shown button uses.
        binding.buttonAccent.renderOrderListAccentButton(
            listItem.accentButtonItem.copy(
                acceptClickListener = acceptClickListener,
                acceptLongClickListener = acceptLongClickListener,
                acceptByTimeClickListener = acceptByTimeClickListener,
                acceptByTimeLongClickListener = acceptByTimeLongClickListener,
                inQueueClickListener = inQueueClickListener,
                inQueueLongClickListener = inQueueLongClickListener,
                inQueueConfirmClickListener = inQueueConfirmClickListener,
                inQueueConfirmLongClickListener = inQueueConfirmLongClickListener,
                getOrderClickListener = getOrderClickListener,
                getOrderLongClickListener = getOrderLongClickListener,
                getOrderConfirmClickListener = getOrderConfirmClickListener,
                getOrderConfirmLongClickListener = getOrderConfirmLongClickListener
            )
        )

        // The delayed-accept timer and the progress bar are drawn from their own items last, after
        // the button they go with.
        binding.textDelayedAcceptTimer.renderOrderListDelayedAcceptTimer(listItem.delayedAcceptTimerItem)

        binding.progressBar.renderOrderListProgress(listItem.progressItem)
    }
}
