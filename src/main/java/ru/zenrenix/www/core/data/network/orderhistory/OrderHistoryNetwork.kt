/*
 * Declares the order history contract: an enabled flag, a request by order id that returns
 * nothing, a Single existence check, a settings stream and a hook fed raw packet bytes.
 */
package ru.zenrenix.www.core.data.network.orderhistory

import io.reactivex.Observable
import io.reactivex.Single

interface OrderHistoryNetwork {

    val isRequestOrderHistoryByIdEnabled: Boolean

    fun requestOrderHistoryById(orderId: Long)

    fun isOrderHistoryExist(orderId: Long): Single<Boolean>

    fun observeOrderHistorySettings(): Observable<OrderHistorySettingsResponse>

    fun receiveIsOrderHistoryEnabled(inBuffer: ByteArray)
}
