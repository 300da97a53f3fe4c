/*
 * Shows an order's details: the fragment waits for a fragment result carrying an order id, a
 * category, the info sections to show and a combine-order part id, then hands them to the
 * presenter, which drives the render and show methods of OrderInfoView. Each render method maps
 * presenter data onto one view of the binding, mostly through shared render helpers, and passes
 * click callbacks back to the presenter or to the routers. Phone calls, chat, PDF opening,
 * snackbars, tariff info and the meeting logo all go through router or mainActivityRouter.
 * toOrderCategoryParcelable converts the domain category for the tariff-info screen.
 */
package ru.zenrenix.www.order.core.presentation.orderinfo

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.core.presentation.view.AddressViewItem
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.domain.OrderClientCallStatus
import ru.zenrenix.www.order.core.domain.OrderClientSmsStatus
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoState
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.orderlist.render.updateStartAddressDistanceTariffPaymentConstraints
import ru.zenrenix.www.order.core.presentation.render.OrderClientItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceWayItem
import ru.zenrenix.www.order.core.presentation.render.OrderIdItem
import ru.zenrenix.www.order.core.presentation.render.OrderPaymentItem
import ru.zenrenix.www.order.core.presentation.render.OrderPropertiesItem
import ru.zenrenix.www.order.core.presentation.render.OrderStartAddressDateItem
import ru.zenrenix.www.order.core.presentation.render.OrderTariffItem
import ru.zenrenix.www.order.core.presentation.render.OrderTitleBodyBackgroundTextItem
import ru.zenrenix.www.order.core.presentation.render.OrderTitleBodyTextItem
import ru.zenrenix.www.order.core.presentation.render.renderLeaseContractButton
import ru.zenrenix.www.order.core.presentation.render.renderOrderAttributes
import ru.zenrenix.www.order.core.presentation.render.renderOrderClient
import ru.zenrenix.www.order.core.presentation.render.renderOrderDistance
import ru.zenrenix.www.order.core.presentation.render.renderOrderDistanceWay
import ru.zenrenix.www.order.core.presentation.render.renderOrderId
import ru.zenrenix.www.order.core.presentation.render.renderOrderPayment
import ru.zenrenix.www.order.core.presentation.render.renderOrderProperties
import ru.zenrenix.www.order.core.presentation.render.renderOrderStartAddressDate
import ru.zenrenix.www.order.core.presentation.render.renderOrderTariff
import ru.zenrenix.www.order.core.presentation.render.renderOrderTitleBodyBackgroundText
import ru.zenrenix.www.order.core.presentation.render.renderOrderTitleBodyText
import ru.zenrenix.www.order.databinding.FragmentOrderInfoBinding

/**
 * The details block of an order card; the card tells it which order and sections to show by the
 * fragment result ORDER_INFO_FRAGMENT_REQUEST_CODE.
 */
@AndroidEntryPoint(BaseFragment::class)
internal class OrderInfoFragment :
    Hilt_OrderInfoFragment<FragmentOrderInfoBinding, OrderInfoState, OrderInfoParcelableState, OrderInfoPresenter>(),
    OrderInfoView {

    companion object {
        /**
         * Takes no arguments; what to show arrives later by fragment result, not by fragment
         * arguments.
         */
        fun newInstance() = OrderInfoFragment()
    }

    /**
     * Passing attachToRoot as false returns the view unattached; the container only supplies
     * layout parameters.
     */
    override fun inflateBinding(container: ViewGroup?) =
        FragmentOrderInfoBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so a result sent before the view exists is still delivered once
        // the fragment is started; nothing reaches the presenter until a result with this key
        // arrives.
        setFragmentResultListener("ORDER_INFO_FRAGMENT_REQUEST_CODE") { _, bundle ->
            val orderId = bundle.getInt("ARGUMENT_ORDER_ID")
            // If the category is missing or of another type, the handler ends early and the
            // presenter is never told about this result.
            val orderCategory = bundle.get("ARGUMENT_ORDER_CATEGORY") as? OrderInfoCategoryParcelable
                ?: return@setFragmentResultListener
            @Suppress("UNCHECKED_CAST")
            val infoTypes = bundle.get("ARGUMENT_ORDER_INFO_TYPES") as? List<OrderInfoType> ?: OrderInfoType.values().toList()
            // The combine-order part id also falls back to 0 when absent.
            presenter.setOrderInfoTypes(orderId, orderCategory.toOrderInfoCategory(), infoTypes, bundle.getInt("ARGUMENT_COMBINE_ORDER_PART_ID"))
        }
    }

    override fun renderOrderId(isEnabled: Boolean, orderIdItem: OrderIdItem) {
        // Visibility follows isEnabled, but the content is rendered either way, so the row shows
        // the latest id when it is enabled again.
        binding.orderInfoId.root.isVisible = isEnabled
        renderOrderId(binding.orderInfoId, orderIdItem)
    }

    override fun renderStartAddressDateDistanceTariffPayment(
        orderId: Int,
        orderCategory: OrderInfoCategory,
        startAddressItem: OrderStartAddressDateItem,
        distanceItem: OrderDistanceItem,
        tariffItem: OrderTariffItem,
        paymentItem: OrderPaymentItem
    ) {
        with(binding.orderStartAddressDateDistanceTariffPayment) {
            orderStartAddressDate.renderOrderStartAddressDate(startAddressItem)
            orderDistance.renderOrderDistance(distanceItem)
            // Tapping the tariff opens market tariff info only when the category has a parcelable
            // counterpart; otherwise the tap does nothing.
            orderTariff.renderOrderTariff(tariffItem) {
                orderCategory.toOrderCategoryParcelable()?.let { mainActivityRouter.showMarketTariffInfo(orderId, it) }
            }
            orderPayment.renderOrderPayment(paymentItem)
            // Runs after the four parts are rendered and receives each item's visibility, so the
            // layout constraints are rebuilt around whichever parts are shown.
            updateStartAddressDistanceTariffPaymentConstraints(
                startAddressItem.isVisible,
                distanceItem.isVisible,
                tariffItem.isVisible,
                paymentItem.isVisible
            )
        }
    }

    override fun renderOrderComment(isEnabled: Boolean, comment: String) {
        // Only isEnabled is passed as visibility; unlike renderMarketServiceName, this method does
        // not check whether the comment is empty.
        binding.orderInfoComment.renderOrderTitleBodyBackgroundText(
            OrderTitleBodyBackgroundTextItem(isVisible = isEnabled, title = getString(R.string.comment), body = comment)
        )
    }

    override fun renderOrderDistanceWay(distanceWayItem: OrderDistanceWayItem) {
        renderOrderDistanceWay(binding.orderDistanceWay, distanceWayItem)
    }

    override fun renderOrderProperties(propertiesItem: OrderPropertiesItem) {
        renderOrderProperties(binding.chipGroupProperties, propertiesItem)
    }

    override fun renderOrderAttributes(
        orderId: Int,
        attributes: List<Attribute>,
        meetingAttributeId: Int,
        isMeetingAttributeEnabled: Boolean,
    ) {
        // The trailing lambda passes the orderId captured here to showMeetingLogo.
        renderOrderAttributes(binding.layoutAttributes, attributes, meetingAttributeId, isMeetingAttributeEnabled) {
            mainActivityRouter.showMeetingLogo(orderId)
        }
    }

    override fun renderCustomerPhone(isEnabled: Boolean, phone: String) {
        renderOrderTitleBodyText(
            binding.orderCustomerPhone,
            OrderTitleBodyTextItem(isEnabled, getString(R.string.order_info_customer_phone), phone)
        )
        // The listener is set on every render, replacing the previous one, and it is attached
        // whether or not the row is enabled.
        binding.orderCustomerPhone.root.setOnClickListener { presenter.onCustomerPhoneClick() }
    }

    override fun renderFlightNumber(isEnabled: Boolean, flightNumber: String) {
        renderOrderTitleBodyText(
            binding.orderFlightNumber,
            OrderTitleBodyTextItem(isEnabled, getString(R.string.order_info_flight_number), flightNumber)
        )
    }

    override fun renderMarketServiceName(marketServiceName: String) {
        renderOrderTitleBodyText(
            binding.orderInfoServiceCreator,
            OrderTitleBodyTextItem(marketServiceName.isNotEmpty(), getString(R.string.order_info_service_creator), marketServiceName)
        )
    }

    override fun renderOrderClient(clientItem: OrderClientItem) {
        // Method references hand the presenter's phone and chat handlers to the client row.
        renderOrderClient(binding.orderInfoClient, clientItem, presenter::onPhoneClick, presenter::onChatClick)
    }

    override fun renderCallStatus(isEnabled: Boolean, callStatus: OrderClientCallStatus) {
        // UNKNOWN maps to null, which hides the row even when isEnabled is true and leaves the
        // body empty; for example, (true, UNKNOWN) gives isVisible false.
        val status = when (callStatus) {
            OrderClientCallStatus.IN_CALL -> R.string.order_info_call_status_in_call
            OrderClientCallStatus.SUCCESS -> R.string.order_info_call_status_success
            OrderClientCallStatus.BUSY -> R.string.order_info_call_status_busy
            OrderClientCallStatus.NOT_ANSWER -> R.string.order_info_call_status_not_answer
            OrderClientCallStatus.UNKNOWN -> null
        }
        renderOrderTitleBodyText(
            binding.orderInfoCallStatus,
            OrderTitleBodyTextItem(isEnabled && status != null, getString(R.string.order_info_call_status), status?.let(::getString).orEmpty())
        )
    }

    override fun renderSmsStatus(isEnabled: Boolean, smsStatus: OrderClientSmsStatus) {
        // Same scheme as call status: UNKNOWN hides the row regardless of isEnabled.
        val status = when (smsStatus) {
            OrderClientSmsStatus.IN_WORK -> R.string.order_info_sms_status_in_work
            OrderClientSmsStatus.SENT -> R.string.order_info_sms_status_sent
            OrderClientSmsStatus.DELIVERED -> R.string.order_info_sms_status_delivered
            OrderClientSmsStatus.UNKNOWN -> null
        }
        renderOrderTitleBodyText(
            binding.orderInfoSmsStatus,
            OrderTitleBodyTextItem(isEnabled && status != null, getString(R.string.order_info_sms_status), status?.let(::getString).orEmpty())
        )
    }

    override fun renderOrderAddress(
        isEnabled: Boolean,
        startAddress: String,
        startAddressZone: String,
        stopAddress: List<String>,
        stopAddressZones: List<String>,
        finishAddress: String,
        finishAddressZone: String
    ) {
        // The whole address view is hidden when the start address is empty, whatever the stops and
        // finish hold.
        binding.addressView.isVisible = isEnabled && startAddress.isNotEmpty()
        binding.addressView.updateAddress(
            startAddress = AddressViewItem(address = startAddress, addressCity = startAddressZone.ifEmpty { null }),
            stopAddress = stopAddress.mapIndexed { index, address ->
                AddressViewItem(address = address, addressCity = stopAddressZones.getOrNull(index)?.ifEmpty { null })
            },
            finishAddress = finishAddress.takeIf { it.isNotEmpty() }?.let {
                AddressViewItem(address = it, addressCity = finishAddressZone.ifEmpty { null })
            }
        )
    }

    override fun renderSpecialEquipmentType(isEnabled: Boolean, specialEquipmentType: String) {
        binding.orderInfoSpecialEquipmentType.renderOrderTitleBodyBackgroundText(
            OrderTitleBodyBackgroundTextItem(
                isVisible = isEnabled,
                title = getString(R.string.order_info_special_equipment_type),
                body = specialEquipmentType
            )
        )
    }

    override fun renderSpecialEquipmentComment(isEnabled: Boolean, specialEquipmentComment: String) {
        binding.orderInfoSpecialEquipmentComment.renderOrderTitleBodyBackgroundText(
            OrderTitleBodyBackgroundTextItem(
                isVisible = isEnabled,
                title = getString(R.string.order_info_special_equipment_comment),
                body = specialEquipmentComment
            )
        )
    }

    override fun renderLeaseContract(
        isReceived: Boolean,
        loadContractEnabled: Boolean,
    ) {
        // The divider is only ever made visible here; nothing in this file hides it again.
        binding.orderMenuDivider.isVisible = true
        // isReceived and loadContractEnabled are passed through unchanged, and the two lambdas
        // route open and load taps to separate presenter methods.
        renderLeaseContractButton(
            binding.orderMenu,
            isReceived,
            loadContractEnabled,
            { presenter.onOpenLeaseContractClick() },
            { presenter.onLoadLeaseContractClick() }
        )
    }

    override fun openLeaseContract(uri: Uri) {
        // requireContext throws if the fragment is not attached when the presenter calls this.
        router.navigateToOpenPdf(requireContext(), uri)
    }

    override fun showCallPhone(phone: String) {
        router.callPhone(requireContext(), phone)
    }

    override fun showClientChat(
        clientId: Long,
        clientName: String,
        orderId: Int,
    ) {
        // Wraps the client id, the name and the order id into ParcelableChatOpponent.Client for
        // the chat screen.
        mainActivityRouter.showChat(ParcelableChatOpponent.Client(clientId, clientName, orderId))
    }

    override fun showMessageConnectClientAndDriver() {
        // The snackbar is anchored to this fragment's root view.
        mainActivityRouter.showSnackBar(view = binding.root, message = getString(R.string.order_info_connect_client_and_driver))
    }
}

// Categories without a parcelable counterpart map to null
internal fun OrderInfoCategory.toOrderCategoryParcelable(): OrderCategoryParcelable? =
    if (this == OrderInfoCategory.CategoryCurrent) {
        OrderCategoryParcelable.CategoryCurrentParcelable
    } else if (this == OrderInfoCategory.CategoryFree) {
        OrderCategoryParcelable.CategoryFreeParcelable
    } else if (this == OrderInfoCategory.CategoryFreePre) {
        OrderCategoryParcelable.CategoryFreePreParcelable
    } else if (this == OrderInfoCategory.CategoryMyPre) {
        OrderCategoryParcelable.CategoryMyPreParcelable
    } else if (this == OrderInfoCategory.CategoryMyQueue) {
        OrderCategoryParcelable.CategoryMyQueueParcelable
    } else if (this is OrderInfoCategory.CategoryParking) {
        OrderCategoryParcelable.CategoryParkingParcelable(parkingId)
    } else {
        // CategoryAuction ends up here, so for auction orders the tariff tap in
        // renderStartAddressDateDistanceTariffPayment opens nothing.
        null
    }
