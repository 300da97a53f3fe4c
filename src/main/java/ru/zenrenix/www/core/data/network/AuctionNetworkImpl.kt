/*
 * Parses binary auction-order messages into response objects and keeps them in NetworkSubject
 * holders that other code reads or observes. Outgoing confirm and refuse requests are forwarded to
 * Network. The recv methods read fields at fixed offsets in the buffer and publish the result.
 * recvAuctionOrderInfo can also ask Network to show the next unconfirmed order. The refused-order
 * id is shared state: saveRefusedOrderId sets it, and any info message for a positive order id
 * sets it back to 0.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable

import java.util.Optional

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.auction.AuctionNetwork
import ru.zenrenix.www.core.data.network.auction.AuctionOrderConfirmResponse
import ru.zenrenix.www.core.data.network.auction.AuctionOrderConfirmResult
import ru.zenrenix.www.core.data.network.auction.AuctionOrderInfoResponse
import ru.zenrenix.www.core.data.network.auction.AuctionOrderResponse
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDateTime
import ru.zenrenix.www.utils.Utils

class AuctionNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), AuctionNetwork {

    private val auctionOrderSubject = NetworkSubject(AuctionOrderResponse())
    private val auctionOrderInfoSubject = NetworkSubject(AuctionOrderInfoResponse())
    private val auctionOrderConfirmSubject = NetworkSubject(AuctionOrderConfirmResponse())
    /**
     * Holds the id of the last refused order; 0 is both its start value and what
     * recvAuctionOrderInfo writes back.
     */
    private val auctionOrderRefuseSubject = NetworkSubject(0)

    override fun observeNetworkConnect(): Observable<Boolean> {
        return network.observeIsConnected()
    }

    /**
     * Consecutive responses that compare equal are dropped, so repeated identical info messages
     * reach subscribers once.
     */
    override fun observeAuctionOrderInfo(): Observable<AuctionOrderInfoResponse> =
        auctionOrderInfoSubject.observeValue().distinctUntilChanged()

    override fun observeAuctionOrderConfirm(): Observable<AuctionOrderConfirmResponse> =
        auctionOrderConfirmSubject.observeValue().distinctUntilChanged()

    override fun getAuctionOrderId(): Int = auctionOrderInfoSubject.notNullValue.orderId

    override fun getRefusedOrderId(): Int = auctionOrderRefuseSubject.notNullValue

    override fun observeRefusedOrderId(): Observable<Int> = auctionOrderRefuseSubject.observeValue()

    override fun saveRefusedOrderId(orderId: Int) {
        auctionOrderRefuseSubject.onNext(orderId)
    }

    override fun sendConfirmAuctionOrder(orderId: Int, cost: Float) {
        // Replaces the stored info with a default-constructed response before sending, so
        // observers and getAuctionOrderId stop reporting the order being confirmed.
        auctionOrderInfoSubject.onNext(AuctionOrderInfoResponse())
        network.sendConfirmAuctionOrder(orderId, cost)
    }

    override fun sendRefuseAuctionOrder(orderId: Int) {
        network.sendRefuseAuctionOrder(orderId)
    }

    override fun recvAuctionOrder(inBuffer: ByteArray) {
        val orderId = Utils.ByteaToInt(inBuffer, 0)
        auctionOrderSubject.onNext(AuctionOrderResponse(orderId))
    }

    override fun recvAuctionOrderInfo(inBuffer: ByteArray) {
        // Layout read here: int order id at 0, float cost at 4, int epoch-second times at 8, 12,
        // 16 and 20, a confirm byte at 24 (1 means true), int state at 25, float pledge at 29 and
        // a status byte at 33.
        val orderId = Utils.ByteaToInt(inBuffer, 0)
        val cost = Utils.ByteaToFloat(inBuffer, 4)
        val shiftTimeStartDB = Utils.ByteaToInt(inBuffer, 8).epochSecondToLocalDateTime()
        val token = Utils.ByteaToInt(inBuffer, 12).epochSecondToLocalDateTime()
        val auctionEndTimeDB = Utils.ByteaToInt(inBuffer, 16).epochSecondToLocalDateTime()
        val endGetAccess = Utils.ByteaToInt(inBuffer, 20).epochSecondToLocalDateTime()
        val isConfirm = inBuffer[24].toInt() == 1
        val state = Utils.ByteaToInt(inBuffer, 25)
        val pledgeValue = Utils.ByteaToFloat(inBuffer, 29)
        val availabilityByte = inBuffer[33]
        // The status byte picks an enum entry by position; a non-negative byte at or past the
        // entry count maps to UNKNOWN.
        val auctionOrderStatus = if (availabilityByte < AuctionOrderStatus.values().size)
            AuctionOrderStatus.values()[availabilityByte.toInt()] else AuctionOrderStatus.UNKNOWN

        val auctionOrderInfoResponse = AuctionOrderInfoResponse(
            orderId, cost, shiftTimeStartDB, token, auctionEndTimeDB, endGetAccess, isConfirm, state,
            pledgeValue, auctionOrderStatus
        )

        auctionOrderInfoSubject.onNext(auctionOrderInfoResponse)

        // Only a positive order id counts as an order here: an unconfirmed one triggers Network's
        // check for the next unconfirmed order, and any positive id resets the refused id to 0.
        if (orderId > 0 && !isConfirm) {
            Network.checkAndShowNextNotConfirmOrder()
        }
        if (orderId > 0) auctionOrderRefuseSubject.onNext(0)
    }

    override fun recvAuctionOrderConfirm(inBuffer: ByteArray) {
        val orderId = Utils.ByteaToInt(inBuffer, 0)
        val result = inBuffer[4]
        // The buffer holds the order id at 0 and the result byte at 4; the byte picks an entry by
        // position, and a value at or past the entry count is reported as ORDER_NOT_FOUND.
        val confirmResult = if (result < AuctionOrderConfirmResult.values().size)
            AuctionOrderConfirmResult.values()[result.toInt()]
        else AuctionOrderConfirmResult.ORDER_NOT_FOUND
        auctionOrderConfirmSubject.onNext(
            AuctionOrderConfirmResponse(
                orderId,
                Optional.of(confirmResult)
            )
        )
    }
}
