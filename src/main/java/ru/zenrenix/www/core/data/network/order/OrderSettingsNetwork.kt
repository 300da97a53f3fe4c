/*
 * Raw settings packets and single setting values come in through the receive methods.
 * observeOrderSettings exposes the result as a stream, and getOrderSettings returns the current
 * value directly.
 */
package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable

/**
 * The order settings the server sends after sign-in.
 */
interface OrderSettingsNetwork {
    fun receiveOrderSettings(inBuffer: ByteArray)
    fun receiveMeetingAttribute(attributeId: Int)
    fun receiveAllowCancelPreOrders(isAllowed: Boolean)
    fun receiveAllowCancelOrdersInQueue(isAllowed: Boolean)
    fun receiveRefuseSecondsOrdersInQueue(seconds: Int)
    fun observeOrderSettings(): Observable<OrderSettingsResponse>
    fun getOrderSettings(): OrderSettingsResponse
}
