/*
 * Turns chat packets from raw byte buffers into response objects and publishes them through one
 * subject per topic, while outgoing requests are passed straight to Network. Each receive method
 * walks its buffer with a running offset and calls hasBytes before variable-length reads. If a
 * length would run past the end, it returns without publishing. The three settings receivers share
 * chatSettingsSubject: each copies the current value and replaces only its own fields, so settings
 * that arrive in separate packets build up into one object. Callers read results only through the
 * observe methods.
 */
package ru.zenrenix.www.core.data.network

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessagesResponse
import ru.zenrenix.www.core.data.network.chat.ChatConfirmationOfClientReadMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatConfirmationOfDeliveringMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatNetwork
import ru.zenrenix.www.core.data.network.chat.ChatResponseOpponent
import ru.zenrenix.www.core.data.network.chat.ChatSettingsResponse
import ru.zenrenix.www.utils.Utils

/**
 * The history request asks for up to this many messages, so in effect it sets no cap on the count.
 */
private const val MAX_MESSAGES_COUNT_FOR_REQUEST = Int.MAX_VALUE

/**
 * The context is used only to load fallback opponent names from string resources; network supplies
 * the charset used to decode every string and carries all outgoing requests.
 */
class ChatNetworkImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val network: Network
) : BaseNetwork(), ChatNetwork {

    /**
     * Each subject starts from a default response. The observers below use distinctUntilChanged,
     * so a value equal to the previous one is not re-emitted; a history answers each request.
     */
    private val messageSubject = NetworkSubject(ChatMessageResponse())
    private val confirmationOfDeliveringSubject = NetworkSubject(ChatConfirmationOfDeliveringMessageResponse())
    private val confirmationOfClientReadSubject = NetworkSubject(ChatConfirmationOfClientReadMessageResponse())
    private val clientHistoryMessagesSubject = NetworkSubject(ChatClientHistoryMessagesResponse())
    /**
     * Written by receiveDriverSettings, receiveClientSettings and
     * receiveSettingSendMessageWhenMoving, each of which merges into the current value rather than
     * replacing it.
     */
    private val chatSettingsSubject = NetworkSubject(ChatSettingsResponse())

    override fun observeMessage(): Observable<ChatMessageResponse> {
        return messageSubject.observeValue()
            .distinctUntilChanged()
    }

    override fun observeConfirmationOfDeliveringMessage(): Observable<ChatConfirmationOfDeliveringMessageResponse> {
        return confirmationOfDeliveringSubject.observeValue()
            .distinctUntilChanged()
    }

    override fun observeConfirmationOfClientReadMessages(): Observable<ChatConfirmationOfClientReadMessageResponse> {
        return confirmationOfClientReadSubject.observeValue()
            .distinctUntilChanged()
    }

    override fun observeChatSettings(): Observable<ChatSettingsResponse> {
        return chatSettingsSubject.observeValue()
            .distinctUntilChanged()
    }

    override fun observeClientHistoryMessages(): Observable<ChatClientHistoryMessagesResponse> {
        return clientHistoryMessagesSubject.observeValue()
    }

    /**
     * Nothing is returned here; history reaches callers only when a history packet is parsed and
     * published to clientHistoryMessagesSubject.
     */
    override fun requireClientMessages(remoteId: Int) {
        network.sendOrderChatMessagesHistory(remoteId,
            MAX_MESSAGES_COUNT_FOR_REQUEST, 0)
    }

    override fun sendMessagesStatusIsRead(lastRemoteId: Int) {
        // 4 - message status "read"
        network.sendMessageState(lastRemoteId, 4)
    }

    override fun sendMessagesStatusIsDelivered(lastRemoteId: Int) {
        // 3 - message status "delivered"
        network.sendMessageState(lastRemoteId,
            3)
    }

    override fun sendMessage(guid: String, receiverKind: Int, receiverCode: String, oldSenderName: String,
                             orderId: Int, text: String) {
        network.sendMessage(guid, receiverKind, receiverCode, oldSenderName, orderId, text)
    }

    /**
     * Layout as read: message id, sender type and sender-name length (4 bytes each), the name,
     * then client id and text length (4 bytes each), then the text; a length that overruns the
     * buffer ends the call silently with nothing published.
     */
    override fun receiveMessage(inBuffer: ByteArray) {
        var offset = 0
        val messageId = Utils.ByteaToInt(inBuffer, offset)
        offset += 4
        val senderType = Utils.ByteaToInt(inBuffer, offset)
        offset += 4
        val senderNameLength = Utils.ByteaToInt(inBuffer, offset)
        offset += 4
        if (!hasBytes(inBuffer, offset, senderNameLength)) return
        val senderName = Utils.ByteaToString(inBuffer, offset, senderNameLength, network.charsetName).trim()
        offset += senderNameLength
        // The next two ints, client id and text length, need 8 bytes together.
        if (!hasBytes(inBuffer, offset, 8)) return
        val fromClientId = Utils.ByteaToInt(inBuffer, offset)
        offset += 4
        val messageLength = Utils.ByteaToInt(inBuffer, offset)
        offset += 4
        if (!hasBytes(inBuffer, offset, messageLength)) return
        val message = Utils.ByteaToString(inBuffer, offset, messageLength, network.charsetName).trim()

        // sender types: 1 - operator, 3 - driver, 4 - client
        var opponent: ChatResponseOpponent? = null
        when (senderType) {
            4 -> {
                // A client message without a positive id is dropped, because opponent stays null.
                if (fromClientId > 0) {
                    val opponentName = senderName.ifEmpty {
                        context.getString(R.string.opponent_name_client)
                    }
                    opponent = ChatResponseOpponent.Client(opponentName, fromClientId, fromClientId)
                }
            }
            1 -> {
                // Operators always get a name: an empty name, after trimming, falls back to the
                // resource string.
                val opponentName = senderName.ifEmpty {
                    context.getString(R.string.opponent_name_disp)
                }
                opponent = ChatResponseOpponent.Operator(opponentName)
            }
            3 -> {
                // Drivers have no fallback name, so an empty driver name drops the message.
                if (senderName.isNotEmpty()) {
                    opponent = ChatResponseOpponent.Driver(senderName)
                }
            }
        }

        // Example: id 5, sender type 1, empty name and text "hi" publishes an Operator with the
        // resource name; the same packet with sender type 2 publishes nothing.
        if (messageId >= 0 && message.isNotEmpty() && opponent != null) {
            messageSubject.onNext(ChatMessageResponse(messageId, message, opponent))
        }
    }

    /**
     * Layout: int string length, the string, then an int with the number of the delivered message.
     * Both the string and the trailing 4 bytes are checked before reading, so a short buffer
     * yields no event.
     */
    override fun receiveConfirmationOfDeliveringMessage(inBuffer: ByteArray) {
        var offset = 0
        val stringLength = Utils.ByteaToInt(inBuffer, offset)
        offset += 4
        if (!hasBytes(inBuffer, offset, stringLength) || !hasBytes(inBuffer, offset + stringLength, 4)) return
        val stringValue = Utils.ByteaToString(inBuffer, offset, stringLength, network.charsetName).trim()
        offset += stringLength
        val numberOfDeliveredMessage = Utils.ByteaToInt(inBuffer, offset)

        // A string that is empty after trimming suppresses the event even when the number was
        // read.
        if (stringValue.isNotEmpty()) {
            confirmationOfDeliveringSubject.onNext(ChatConfirmationOfDeliveringMessageResponse(numberOfDeliveredMessage, stringValue))
        }
    }

    /**
     * Layout: client id, message count, then for each message 32 fixed bytes (eight ints: code,
     * two skipped, direction, two skipped, epoch seconds, text length) followed by the text.
     */
    override fun receiveClientHistoryMessage(inBuffer: ByteArray) {
        var offset = 0
        val clientId = Utils.ByteaToInt(inBuffer, offset)
        offset += 4
        val messagesCount = Utils.ByteaToInt(inBuffer, offset)
        offset += 4

        val messages: MutableList<ChatClientHistoryMessageResponse> = mutableListOf()
        var index = 0
        while(index < messagesCount) {
            // A truncated record discards the whole history, including records already parsed.
            if (!hasBytes(inBuffer, offset, 32)) return
            val messageCode = Utils.ByteaToInt(inBuffer, offset)
            offset += 4
            // two unused fields
            offset += 4
            offset += 4
            // 3 - from client to driver, 4 - from driver to client
            val messageDirection: Boolean? = when (Utils.ByteaToInt(inBuffer, offset)) {
                3 -> false
                4 -> true
                else -> null
            }
            offset += 4
            // two unused fields
            offset += 4
            offset += 4
            val messageDateTimeEpochSeconds = Utils.ByteaToInt(inBuffer, offset) // timestamp (время в секундах от 01.01.1970 00:00. Timezone - UTC)
            offset += 4
            val messageTextLength = Utils.ByteaToInt(inBuffer, offset)
            offset += 4
            if (!hasBytes(inBuffer, offset, messageTextLength)) return
            val messageText = Utils.ByteaToString(inBuffer, offset, messageTextLength, network.charsetName).trim()
            offset += messageTextLength
            // The index and offset advance before the filter below, so a skipped record still
            // counts toward messagesCount and the next record is read from the right place.
            index += 1

            // Invalid records are skipped instead of ending the loop. For example, a record with
            // code 0 or direction 5 is passed over while the rest are kept.
            if (messageCode <= 0 || messageText.isEmpty() ||
                messageDateTimeEpochSeconds <= 0 || messageDirection == null) continue

            // Converted at the UTC offset with zero nanoseconds, so the result carries no
            // local-time shift.
            val messageDate = LocalDateTime.ofEpochSecond(messageDateTimeEpochSeconds.toLong(), 0,
                ZoneOffset.UTC)
            messages.add(ChatClientHistoryMessageResponse(
                code = messageCode,
                text = messageText,
                date = messageDate,
                isFirst = true,
                isLast = true,
                isFromCarrier = messageDirection
            ))
        }

        // A history with no valid records or a non-positive client id is not published; the
        // opponent always gets the generic client name, since the packet carries none.
        if (clientId > 0 && messages.isNotEmpty()) {
            val opponentName = context.getString(R.string.opponent_name_client)
            val opponent = ChatResponseOpponent.Client(opponentName, clientId, clientId)
            clientHistoryMessagesSubject.onNext(
                ChatClientHistoryMessagesResponse(opponent, messages))
        }
    }

    /**
     * Reads two flag bytes, where only the exact value 1 counts as true and any other byte as
     * false; the copy keeps the client and moving settings already held.
     */
    override fun receiveDriverSettings(inBuffer: ByteArray) {
        var offset = 0
        val driverMessagesIsAllowed = inBuffer[offset] == 0x01.toByte()
        offset += 1
        val driverMessagesSoundIsAllowed = inBuffer[offset] == 0x01.toByte()

        chatSettingsSubject.notNullValue.let {
            chatSettingsSubject.onNext(
                it.copy(
                    driverMessagesIsAllowed = driverMessagesIsAllowed,
                    driverMessagesSoundIsAllowed = driverMessagesSoundIsAllowed
                )
            )
        }
    }

    /**
     * The first byte is the client-messages flag and the next 4 bytes the last message the client
     * read; the read confirmation is published separately and only for positive ids.
     */
    override fun receiveClientSettings(inBuffer: ByteArray) {
        var offset = 0
        val clientMessagesIsAllowed = inBuffer[offset] == 0x01.toByte()
        offset += 1
        val lastClientMessageRead = Utils.ByteaToInt(inBuffer, offset)

        chatSettingsSubject.notNullValue.let {
            chatSettingsSubject.onNext(
                it.copy(clientMessagesIsAllowed = clientMessagesIsAllowed)
            )
        }
        if (lastClientMessageRead > 0) {
            confirmationOfClientReadSubject.onNext(
                ChatConfirmationOfClientReadMessageResponse(lastClientMessageRead))
        }
    }

    /**
     * Only the byte 1 enables sending while moving; every other value disables it.
     */
    override fun receiveSettingSendMessageWhenMoving(value: Byte) {
        chatSettingsSubject.notNullValue.let {
            chatSettingsSubject.onNext(
                it.copy(sendMessageWhenMovingIsAllowed = value == 0x01.toByte())
            )
        }
    }

    /**
     * True when length bytes starting at offset lie inside buffer. Comparing length with size
     * minus offset avoids the Int overflow that offset + length could cause for large lengths.
     * Example: size 10, offset 8, length 3 gives 3 <= 2, which is false.
     */
    private fun hasBytes(buffer: ByteArray, offset: Int, length: Int): Boolean =
        offset >= 0 && length >= 0 && length <= buffer.size - offset
}
