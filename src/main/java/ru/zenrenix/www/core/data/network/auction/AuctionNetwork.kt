/*
 * Declares the auction side of the connection. It streams connection state, auction info and
 * confirm answers, and keeps the current and refused order ids. It can confirm an order with a
 * cost or refuse it, and its recv methods take raw packets of each kind.
 */
package ru.zenrenix.www.core.data.network.auction

import io.reactivex.Observable

interface AuctionNetwork {

    fun observeNetworkConnect(): Observable<Boolean>

    fun observeAuctionOrderInfo(): Observable<AuctionOrderInfoResponse>

    fun observeAuctionOrderConfirm(): Observable<AuctionOrderConfirmResponse>

    fun getAuctionOrderId(): Int

    fun getRefusedOrderId(): Int

    fun observeRefusedOrderId(): Observable<Int>

    fun saveRefusedOrderId(orderId: Int)

    fun sendConfirmAuctionOrder(orderId: Int, cost: Float)

    fun sendRefuseAuctionOrder(orderId: Int)

    fun recvAuctionOrder(inBuffer: ByteArray)

    fun recvAuctionOrderInfo(inBuffer: ByteArray)

    fun recvAuctionOrderConfirm(inBuffer: ByteArray)
}
