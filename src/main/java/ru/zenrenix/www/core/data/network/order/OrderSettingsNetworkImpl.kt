package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkSubject

class OrderSettingsNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), OrderSettingsNetwork {

    private val orderSettingsSubject = NetworkSubject(OrderSettingsResponse())

    /**
     * [byte sort type][byte access of: customer name, customer phone, client comment, tariff, sum,
     * stop and finish addresses, order comment][bool move to address enabled][bool delayed accept]
     * [int delayed accept seconds][bool refuse after accept][int seconds to refuse after accept]
     * [int orders in queue][bool can see my pre-orders][bool can confirm my pre-orders]
     * [bool start waiting state][int default minutes to the start address][int count]{int template minutes}
     */
    override fun receiveOrderSettings(inBuffer: ByteArray) {
        val reader = OrderPacketReader(inBuffer, charsetName = network.charsetName)
        fun access() = OrderAccessResponse.values().getOrNull(reader.readByte()) ?: OrderAccessResponse.DISABLED
        val sortType = OrderListSortTypeResponse.values().getOrNull(reader.readByte())
            ?: OrderListSortTypeResponse.START_ADDRESS_DATE
        val customerNameAccess = access()
        val customerPhoneAccess = access()
        val clientCommentAccess = access()
        val tariffAccess = access()
        val sumAccess = access()
        val stopAndDestinationAddressAccess = access()
        val orderCommentAccess = access()
        orderSettingsSubject.onNext(
            OrderSettingsResponse(
                orderListSortType = sortType,
                customerNameAccess = customerNameAccess,
                customerPhoneAccess = customerPhoneAccess,
                clientCommentAccess = clientCommentAccess,
                tariffAccess = tariffAccess,
                sumAccess = sumAccess,
                stopAndDestinationAddressAccess = stopAndDestinationAddressAccess,
                orderCommentAccess = orderCommentAccess,
                // not in this packet: the market order flag keeps the access of the legacy settings
                marketOrderAccess = if (ServerSettings.isMarketOrderFlagAlwaysVisible()) OrderAccessResponse.ALWAYS_ENABLED else OrderAccessResponse.DISABLED,
                isMoveToAddressEnabled = reader.readBoolean().also(ServerSettings::setCanSetMovingToSourceAddressState),
                isUseDelayedAccept = reader.readBoolean(),
                delayedAcceptTime = reader.readInt(),
                isEnabledRefuseAfterAccept = reader.readBoolean(),
                enableSecondsToRefuseAfterAccept = reader.readInt(),
                enabledOrdersInQueueCount = reader.readInt(),
                canSeeMyPreOrders = reader.readBoolean(),
                canConfirmMyPreOrders = reader.readBoolean(),
                useStartWaitingOrderState = reader.readBoolean().also(ServerSettings::setUseStartWaitingOrderState),
                defaultTimeToStartAddress = reader.readInt(),
                templateMinutes = reader.readList { readInt() },
                isUseTemplateMinutes = true,
                meetingAttributeId = orderSettingsSubject.notNullValue.meetingAttributeId,
                isEnabledRefusePreOrders = ServerSettings.isAllowCancelPriorOrder(),
                isEnabledRefuseOrdersInQueue = ServerSettings.isAllowCancelOrderInQueue(),
                refuseSecondsOrderInQueue = ServerSettings.getRejectOrderInQueueTimeSec()
            )
        )
    }

    /** The attribute whose value the driver shows the client on the meeting sign. */
    override fun receiveMeetingAttribute(attributeId: Int) {
        orderSettingsSubject.onNext(orderSettingsSubject.notNullValue.copy(meetingAttributeId = attributeId))
    }

    /** Whether the driver may refuse the pre-orders he has taken. */
    override fun receiveAllowCancelPreOrders(isAllowed: Boolean) {
        orderSettingsSubject.onNext(orderSettingsSubject.notNullValue.copy(isEnabledRefusePreOrders = isAllowed))
    }

    /** Whether the driver may refuse the orders he has put in his queue. */
    override fun receiveAllowCancelOrdersInQueue(isAllowed: Boolean) {
        orderSettingsSubject.onNext(orderSettingsSubject.notNullValue.copy(isEnabledRefuseOrdersInQueue = isAllowed))
    }

    /** The seconds the driver has to refuse an order he has put in his queue. */
    override fun receiveRefuseSecondsOrdersInQueue(seconds: Int) {
        orderSettingsSubject.onNext(orderSettingsSubject.notNullValue.copy(refuseSecondsOrderInQueue = seconds))
    }

    override fun observeOrderSettings(): Observable<OrderSettingsResponse> = orderSettingsSubject.observeValue()

    override fun getOrderSettings(): OrderSettingsResponse = orderSettingsSubject.notNullValue
}
