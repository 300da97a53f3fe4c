/*
 * Declares system messages: the last text, a message stream, notification blocking, a delivered
 * receipt by last id, and a raw-packet hook.
 */
package ru.zenrenix.www.core.data.network.systemmessage

import io.reactivex.Observable

interface SystemMessageNetwork {

    val lastSystemMessage: String

    fun observeMessages(): Observable<SystemMessageResponse>

    fun setBlockNotification(blockNotification: Boolean)

    fun sendMessagesStatusIsDelivered(lastRemoteId: Int)

    fun receiveMessage(inBuffer: ByteArray)
}
