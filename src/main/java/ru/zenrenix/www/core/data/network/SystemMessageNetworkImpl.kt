/*
 * Decodes system-message packets, keeps the accepted ones in a growing list, and exposes them as a
 * stream of single messages. receiveMessage appends to the list in messageSubject. observeMessages
 * flattens each list it emits. A boolean subject, set through setBlockNotification, decides
 * whether new packets are stored at all.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageNetwork
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.utils.Utils

class SystemMessageNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), SystemMessageNetwork {
    /**
     * Keeps every message received, so those that come before the controller listens are not lost.
     */
    private val messageSubject = NetworkSubject(emptyList<SystemMessageResponse>())
    /**
     * Reads the latest received message, so before any arrives this is an empty text.
     */
    override val lastSystemMessage: String
        get() = messageSubject.notNullValue.lastOrNull()?.text.orEmpty()

    /**
     * Starts as false, so its value is not null for the checkNotNull in receiveMessage. While it
     * is true, incoming messages are dropped rather than queued, and they do not come back after
     * unblocking.
     */
    private val blockSystemNotificationSubject = BehaviorSubject.createDefault(false)

    /**
     * Each emission is the whole stored list, so concatMapIterable replays earlier messages on
     * every new one. distinct on id lets each message through once per subscriber.
     */
    override fun observeMessages(): Observable<SystemMessageResponse> =
        messageSubject.observeValue().concatMapIterable { it }.distinct { it.id }

    override fun setBlockNotification(blockNotification: Boolean) {
        blockSystemNotificationSubject.onNext(blockNotification)
    }

    override fun sendMessagesStatusIsDelivered(lastRemoteId: Int) {
        // 3 - "delivered" message state
        network.sendMessageState(lastRemoteId, 3)
    }

    /**
     * Layout: ints at 0 (id), 4 (type) and 8 (code length), the sender code from 12, then a flags
     * int, a text length int and the text. With a code length of 5 the body starts at 17, the text
     * length is read at 21 and the text at 25.
     */
    override fun receiveMessage(inBuffer: ByteArray) {
        val messageId = Utils.ByteaToInt(inBuffer, 0)
        val messageType = Utils.ByteaToInt(inBuffer, 4)

        val codeLen = Utils.ByteaToInt(inBuffer, 8)
        val senderCode = Utils.ByteaToString(inBuffer, 12, codeLen, network.charsetName).trim()

        val bodyOffset: Int = 12 + codeLen
        val textFlags = Utils.ByteaToInt(inBuffer, bodyOffset)

        val textLen: Int = Utils.ByteaToInt(inBuffer, bodyOffset + 4)
        val text =
            Utils.ByteaToString(inBuffer, bodyOffset + 8, textLen, network.charsetName).trim()

        LogUtils.debug("observeStartShiftResult messageText = $text ")

        // type 2 - message to be shown to the user
        if (messageType == 2 && text.isNotEmpty() && !checkNotNull(blockSystemNotificationSubject.value)) {
            messageSubject.onNext(messageSubject.notNullValue + SystemMessageResponse(messageId, text))
        }
    }
}
