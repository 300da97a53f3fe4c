/*
 * Routes one incoming order packet, already stripped of its head, to the receiver that owns it.
 * receiveOrderMessage matches a byte message id and receiveOrderUniMessage the short extra id of a
 * uni message. Each returns true when it recognised the id and false otherwise, so the caller can
 * offer the packet to other handlers. Small payloads are parsed here with OrderPacketReader and
 * handed over as values; the rest pass on as raw buffers for OrderNetwork, OrderSettingsNetwork or
 * RefuseReasonNetwork to read. readAcceptResult gives the accept answer and the pre-order answer
 * one shared layout.
 */
@file:JvmName("OrderNetworkDispatch")

package ru.zenrenix.www.core.data.network.order

import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetwork

/**
 * The order packets Network hands over, by message id, without their head. Returns false for a
 * message that is not an order one. The layouts are those the receive methods and
 * OrderPacketReader.readOrder describe; numbers are little-endian.
 */
fun receiveOrderMessage(
    orderNetwork: OrderNetwork,
    msgId: Byte,
    inBuffer: ByteArray,
    charsetName: String
): Boolean {
    // Every matched branch falls through to return true; only the else branch returns false, and
    // it does so before anything is read.
    when (msgId) {
        // The whole order is parsed here, so receiveIncomingOrder gets a finished OrderResponse
        // rather than bytes.
        Consts.MSGID_ORDER_INCOMING ->
            orderNetwork.receiveIncomingOrder(OrderPacketReader(inBuffer, charsetName = charsetName).readOrder())
        // [int order id][bool success][string the server's refusal]
        Consts.MSGID_ORDER_ACCEPTED -> orderNetwork.receiveAcceptOrderResult(readAcceptResult(inBuffer, charsetName))
        // The pre-order answer has the same [int][bool][string] layout as the accept answer, so
        // both are read by readAcceptResult.
        Consts.MSGID_GET_PREORDER -> orderNetwork.receiveGetPreOrderResult(readAcceptResult(inBuffer, charsetName))
        // [int order id][byte OrderStateResponse]
        Consts.MSGID_ORDER_DRIVER_CONFIRMED -> {
            // A single reader is used for both fields so that the state byte is read from just
            // after the 4-byte order id.
            val reader = OrderPacketReader(inBuffer, charsetName = charsetName)
            // Kotlin evaluates arguments from left to right, so readInt consumes the id before
            // readByte takes the state; swapping the two arguments would misread the packet.
            orderNetwork.receiveCurrentOrderStatus(reader.readInt(), OrderStateResponse.valueOf(reader.readByte()))
        }
        // [byte OrderFinishedResult]
        Consts.MSGID_ORDER_TERMINATE -> orderNetwork.receiveRemoveCurrentOrder(
            OrderFinishedResult.values().getOrNull(inBuffer.firstOrNull()?.toInt() ?: 0) ?: OrderFinishedResult.ORDER_TERMINATED
        )
        // Unlike the terminate packet above, which takes its result from the first byte by ordinal
        // (an empty buffer or an out-of-range byte becomes ORDER_TERMINATED), these three read no
        // payload: each message id fixes its own finish reason.
        Consts.MSGID_ORDER_CANCEL_DIS -> orderNetwork.receiveRemoveCurrentOrder(OrderFinishedResult.ORDER_CANCELED_BY_OPERATOR)
        Consts.MSGID_ORDER_ANOTHER_DRIVER -> orderNetwork.receiveRemoveCurrentOrder(OrderFinishedResult.DRIVER_REMOVED_FROM_ORDER)
        Consts.MSGID_NO_ORDER_AFTER_AUTH -> orderNetwork.receiveRemoveCurrentOrder(OrderFinishedResult.NO_ORDER_AFTER_AUTH)
        // [int parking id][int count]{order}
        Consts.MSGID_PARK_ORDERS -> {
            // This must run first: it stores the packet's leading parking id as
            // state.currentParkingId, and receiveParkingOrders uses that value as the key under
            // which it files the list.
            orderNetwork.receiveLastParkingId(inBuffer)
            // A fresh reader starts again at offset 0, because receiveLastParkingId read the
            // buffer on its own.
            val reader = OrderPacketReader(inBuffer, charsetName = charsetName)
            // Skips the parking id that receiveLastParkingId has already taken.
            reader.readInt()
            // Reads the int count and then that many whole orders.
            orderNetwork.receiveParkingOrders(reader.readList { readOrder() })
        }
        // These two carry no payload that is read here; the receivers only emit an event.
        Consts.MSGID_BORDER_ORDER -> orderNetwork.receiveBorderOrderStartFinish()
        Consts.MSGID_CLIENT_ABSENT -> orderNetwork.receiveClientNotOutResult()
        else -> return false
    }
    // Reached only by a matched branch.
    return true
}

/**
 * Does the same job as receiveOrderMessage for uni messages, keyed by the short extra id. Apart
 * from the accept error and the address change, which are parsed here, every branch hands the
 * whole buffer to its receiver. Returns false for an extra id that no branch handles.
 */
fun receiveOrderUniMessage(
    orderNetwork: OrderNetwork,
    orderSettingsNetwork: OrderSettingsNetwork,
    refuseReasonNetwork: RefuseReasonNetwork,
    extraId: Short,
    inBuffer: ByteArray,
    charsetName: String
): Boolean {
    when (extraId) {
        // Carries list updates for every subscribed list; the receiver reads the change type and
        // the parking id itself.
        Consts.UNI_EXTRA_SUBSCRIBED_ORDERS_CHANGES -> orderNetwork.receiveSubscribeOrdersChanges(inBuffer)
        Consts.UNI_EXTRA_CONFIRM_ORDER_IN_QUEUE -> orderNetwork.receiveIsOrderConfirmedInMyQueue(inBuffer)
        // [int order id][bool success]
        Consts.UNI_EXTRA_SET_ORDER_IN_QUEUE -> orderNetwork.receiveInQueueOrderResult(inBuffer.getOrNull(4)?.toInt() == 1)
        Consts.UNI_EXTRA_START_WAITING -> orderNetwork.receiveWaitingOrderResult(inBuffer)
        Consts.UNI_EXTRA_TRIP_CALC_ORDER_STATE -> orderNetwork.receiveTripCalcOrderState(inBuffer)
        Consts.UNI_EXTRA_PARKS_STATES -> orderNetwork.receiveParkingStates(inBuffer)
        Consts.UNI_EXTRA_ORDERS_PARK_ID -> orderNetwork.receiveLastParkingId(inBuffer)
        Consts.UNI_EXTRA_PRIOR_ORDER_CANCEL_DRV -> orderNetwork.receiveCancelPreOrderResult()
        // The finish reason is fixed by the extra id; the payload is not read.
        Consts.UNI_EXTRA_ORDER_FINISHED_BY_DISP -> orderNetwork.receiveRemoveCurrentOrder(OrderFinishedResult.ORDER_FINISHED_BY_OPERATOR)
        // [int order id][string the server's refusal]
        Consts.UNI_EXTRA_ORDER_ACCEPT_ERROR -> {
            // The refusal goes through the same receiveAcceptOrderResult as a normal answer, so a
            // pending sendAcceptOrder for this id fails with the server's text.
            val reader = OrderPacketReader(inBuffer, charsetName = charsetName)
            // The arguments are evaluated left to right: the id is read first, isSuccess is fixed
            // to false, and the string comes last.
            orderNetwork.receiveAcceptOrderResult(OrderAcceptResult(reader.readInt(), false, reader.readString()))
        }
        // [int order id][string start address]
        Consts.UNI_EXTRA_ORDER_ADDRESS -> {
            val reader = OrderPacketReader(inBuffer, charsetName = charsetName)
            // The id is read before the address, matching the wire order given above.
            orderNetwork.receiveCurrentOrderChanged(reader.readInt(), reader.readString())
        }
        Consts.UNI_EXTRA_ORDER_START_FINISH_TIME -> orderNetwork.receiveDriverTimeToStartAddress(inBuffer)
        Consts.UNI_EXTRA_LEASE_CONTRACT -> orderNetwork.receiveUseLeaseContract(inBuffer)
        // Order settings and refusal reasons belong to other networks, which read these buffers
        // themselves.
        Consts.UNI_EXTRA_ORDER_TYPE_ACCESS_AND_AUTO_CLOSE_BILL_TIME -> orderSettingsNetwork.receiveOrderSettings(inBuffer)
        Consts.UNI_EXTRA_REFUSAL_REASONS -> refuseReasonNetwork.receiveRefuseReasons(inBuffer)
        // Each numbered extra-info list patches one or two fields of several orders;
        // OrderNetworkImpl shows which field each list sets.
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST -> orderNetwork.receiveOrderInfo1(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_2 -> orderNetwork.receiveOrderInfo2(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_3 -> orderNetwork.receiveOrderInfo3(inBuffer)
        // List 4 is the delayed-accept info and goes to receiveOrderLastInfo rather than to a
        // numbered receiver.
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_4 -> orderNetwork.receiveOrderLastInfo(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_5 -> orderNetwork.receiveOrderInfo5(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_6 -> orderNetwork.receiveOrderInfo6(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_7 -> orderNetwork.receiveOrderInfo7(inBuffer)
        // The size-taking receivers are passed the whole buffer length, so their reader spans all
        // of it.
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_8 -> orderNetwork.receiveOrderInfo8(inBuffer, inBuffer.size)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_9 -> orderNetwork.receiveOrderInfo9(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_10 -> orderNetwork.receiveOrderInfo10(inBuffer, inBuffer.size)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_11 -> orderNetwork.receiveOrderInfo11(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_12 -> orderNetwork.receiveOrderInfo12(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_13 -> orderNetwork.receiveOrderInfo13(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_14 -> orderNetwork.receiveOrderInfo14(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_15 -> orderNetwork.receiveOrderInfo15(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_16 -> orderNetwork.receiveOrderInfo16(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_17 -> orderNetwork.receiveOrderInfo17(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_18 -> orderNetwork.receiveOrderInfo18(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_19 -> orderNetwork.receiveOrderInfo19(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_20 -> orderNetwork.receiveOrderInfo20(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_21 -> orderNetwork.receiveOrderInfo21(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_22 -> orderNetwork.receiveOrderInfo22(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_23 -> orderNetwork.receiveOrderInfo23(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_24 -> orderNetwork.receiveOrderInfo24(inBuffer, inBuffer.size)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_25 -> orderNetwork.receiveOrderInfo25(inBuffer, inBuffer.size)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_26 -> orderNetwork.receiveOrderInfo26(inBuffer, inBuffer.size)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_27 -> orderNetwork.receiveOrderInfo27(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_28 -> orderNetwork.receiveOrderInfo28(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_29 -> orderNetwork.receiveOrderInfo29(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_30 -> orderNetwork.receiveOrderInfo30(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_31 -> orderNetwork.receiveOrderInfo31(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_32 -> orderNetwork.receiveOrderInfo32(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_33 -> orderNetwork.receiveOrderInfo33(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_34 -> orderNetwork.receiveOrderInfo34(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_35 -> orderNetwork.receiveOrderInfo35(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_36 -> orderNetwork.receiveOrderInfo36(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_37 -> orderNetwork.receiveOrderInfo37(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_38 -> orderNetwork.receiveOrderInfo38(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_39 -> orderNetwork.receiveOrderInfo39(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_40 -> orderNetwork.receiveOrderInfo40(inBuffer, inBuffer.size)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_41 -> orderNetwork.receiveOrderInfo41(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_42 -> orderNetwork.receiveOrderInfo42(inBuffer)
        Consts.UNI_EXTRA_ORDER_EXTRA_INFO_LIST_43 -> orderNetwork.receiveOrderInfo43(inBuffer)
        else -> return false
    }
    return true
}

/**
 * Reads [int order id][bool success][string] in that order with one reader; the three constructor
 * arguments are evaluated left to right, which gives that order.
 */
private fun readAcceptResult(inBuffer: ByteArray, charsetName: String): OrderAcceptResult {
    val reader = OrderPacketReader(inBuffer, charsetName = charsetName)
    return OrderAcceptResult(reader.readInt(), reader.readBoolean(), reader.readString())
}
