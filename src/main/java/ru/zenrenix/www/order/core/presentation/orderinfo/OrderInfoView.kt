/*
 * Declares the contract a presenter uses to show one order's details, with render methods for
 * screen blocks and show/open methods for one-off actions like dialing, opening a client chat or
 * opening a lease contract. Render methods use Moxy's AddToEndSingle strategy, so the view state
 * keeps only the latest call of each and replays it when a view reattaches. OneExecution methods
 * run once and are not replayed.
 */
package ru.zenrenix.www.order.core.presentation.orderinfo

import android.net.Uri
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.order.core.domain.OrderClientCallStatus
import ru.zenrenix.www.order.core.domain.OrderClientSmsStatus
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoState
import ru.zenrenix.www.order.core.presentation.render.OrderClientItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceItem
import ru.zenrenix.www.order.core.presentation.render.OrderDistanceWayItem
import ru.zenrenix.www.order.core.presentation.render.OrderIdItem
import ru.zenrenix.www.order.core.presentation.render.OrderPaymentItem
import ru.zenrenix.www.order.core.presentation.render.OrderPropertiesItem
import ru.zenrenix.www.order.core.presentation.render.OrderStartAddressDateItem
import ru.zenrenix.www.order.core.presentation.render.OrderTariffItem

interface OrderInfoView : BaseView<OrderInfoState> {

    @AddToEndSingle
    fun renderOrderId(isEnabled: Boolean, orderIdItem: OrderIdItem)

    /**
     * One call carries several blocks together, so under AddToEndSingle they are replaced as a
     * single unit and a later call overwrites all six at once.
     */
    @AddToEndSingle
    fun renderStartAddressDateDistanceTariffPayment(
        orderId: Int,
        orderCategory: OrderInfoCategory,
        startAddressItem: OrderStartAddressDateItem,
        distanceItem: OrderDistanceItem,
        tariffItem: OrderTariffItem,
        paymentItem: OrderPaymentItem
    )

    @AddToEndSingle
    fun renderOrderComment(isEnabled: Boolean, comment: String)

    @AddToEndSingle
    fun renderOrderDistanceWay(distanceWayItem: OrderDistanceWayItem)

    @AddToEndSingle
    fun renderOrderProperties(propertiesItem: OrderPropertiesItem)

    /**
     * Attribute rendering takes the order id alongside the list, so the view can tie any attribute
     * interaction back to that order.
     */
    @AddToEndSingle
    fun renderOrderAttributes(
        orderId: Int,
        attributes: List<Attribute>,
        meetingAttributeId: Int,
        isMeetingAttributeEnabled: Boolean,
    )

    @AddToEndSingle
    fun renderCustomerPhone(isEnabled: Boolean, phone: String)

    @AddToEndSingle
    fun renderFlightNumber(isEnabled: Boolean, flightNumber: String)

    @AddToEndSingle
    fun renderMarketServiceName(marketServiceName: String)

    @AddToEndSingle
    fun renderOrderClient(clientItem: OrderClientItem)

    @AddToEndSingle
    fun renderCallStatus(isEnabled: Boolean, callStatus: OrderClientCallStatus)

    @AddToEndSingle
    fun renderSmsStatus(isEnabled: Boolean, smsStatus: OrderClientSmsStatus)

    @AddToEndSingle
    fun renderOrderAddress(
        isEnabled: Boolean,
        startAddress: String,
        startAddressZone: String,
        stopAddress: List<String>,
        stopAddressZones: List<String>,
        finishAddress: String,
        finishAddressZone: String
    )

    @AddToEndSingle
    fun renderSpecialEquipmentType(isEnabled: Boolean, specialEquipmentType: String)

    @AddToEndSingle
    fun renderSpecialEquipmentComment(isEnabled: Boolean, specialEquipmentComment: String)

    /**
     * The contract's state is kept and replayed on reattach, while opening the file is a separate
     * OneExecution call.
     */
    @AddToEndSingle
    fun renderLeaseContract(
        isReceived: Boolean,
        loadContractEnabled: Boolean,
    )

    /**
     * Not replayed, so a restored view does not reopen the contract by itself.
     */
    @OneExecution
    fun openLeaseContract(uri: Uri)

    /**
     * Runs once per request, so reattaching after rotation does not redial or reshow the phone
     * action.
     */
    @OneExecution
    fun showCallPhone(phone: String)

    /**
     * Chat navigation uses OneExecution for the same reason, so it is never repeated from the
     * saved view state.
     */
    @OneExecution
    fun showClientChat(
        clientId: Long,
        clientName: String,
        orderId: Int,
    )

    @OneExecution
    fun showMessageConnectClientAndDriver()
}
