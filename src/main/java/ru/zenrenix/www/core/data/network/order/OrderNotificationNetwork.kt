/*
 * Declares a stream of notification settings and an entry point that takes a raw settings packet.
 */
package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable

interface OrderNotificationNetwork {

    fun observeNotificationSettings(): Observable<OrderNotificationResponse>

    fun receiveNotificationSettings(inBuffer: ByteArray)
}
