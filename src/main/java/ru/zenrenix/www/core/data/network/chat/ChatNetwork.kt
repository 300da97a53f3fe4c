/*
 * Declares the chat side of the connection. It streams incoming messages, delivery and client-read
 * confirmations, settings and client history, each fed by a receive method that takes raw bytes.
 * Outgoing calls request a client's history, report messages as read or delivered up to a remote
 * id, and send a message tagged with a guid.
 */
package ru.zenrenix.www.core.data.network.chat

import io.reactivex.Observable

interface ChatNetwork {

    fun observeMessage(): Observable<ChatMessageResponse>

    fun observeConfirmationOfDeliveringMessage(): Observable<ChatConfirmationOfDeliveringMessageResponse>

    fun observeConfirmationOfClientReadMessages(): Observable<ChatConfirmationOfClientReadMessageResponse>

    fun observeChatSettings(): Observable<ChatSettingsResponse>

    fun observeClientHistoryMessages(): Observable<ChatClientHistoryMessagesResponse>

    fun requireClientMessages(remoteId: Int)

    fun sendMessagesStatusIsRead(lastRemoteId: Int)

    fun sendMessagesStatusIsDelivered(lastRemoteId: Int)

    /**
     * The guid sent here comes back in ChatConfirmationOfDeliveringMessageResponse along with the
     * server's number for the message.
     */
    fun sendMessage(guid: String, receiverKind: Int, receiverCode: String, oldSenderName: String, orderId: Int, text: String)

    fun receiveMessage(inBuffer: ByteArray)

    fun receiveConfirmationOfDeliveringMessage(inBuffer: ByteArray)

    fun receiveClientHistoryMessage(inBuffer: ByteArray)

    fun receiveDriverSettings(inBuffer: ByteArray)

    fun receiveClientSettings(inBuffer: ByteArray)

    /**
     * This setting arrives as a single byte, not a buffer.
     */
    fun receiveSettingSendMessageWhenMoving(value: Byte)
}
