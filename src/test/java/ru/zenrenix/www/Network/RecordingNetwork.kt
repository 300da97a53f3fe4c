package ru.zenrenix.www.Network

import ru.zenrenix.www.core.data.network.polls.PollAnswerRequest

/**
 * The transport as the message parts use it, keeping what they hand to it instead of writing it to
 * a socket; tests play the server's side by giving packets to the parsers.
 */
class RecordingNetwork : Network() {

    val sent: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    var lastGuid: String = ""

    override fun sendMessage(guid: String, receiverKind: Int, receiverCode: String, oldSenderName: String, orderId: Int, text: String) {
        lastGuid = guid
        sent += "message $receiverKind $text"
    }

    override fun sendMessageState(lastRemoteId: Int, state: Int) {
        sent += "state $lastRemoteId $state"
    }

    override fun sendMsgTemplateReq() {
        sent += "templates"
    }

    override fun sendNewsItemReq(remoteId: Int) {
        sent += "news $remoteId"
    }

    override fun sendGetPollTypes() {
        sent += "poll types"
    }

    override fun sendPollAnswer(answer: PollAnswerRequest) {
        sent += "poll answer ${answer.pollId} ${answer.variantId}"
    }

    override fun sendGetOrderStat(startDate: Int, finishDate: Int) {
        sent += "order stat $startDate $finishDate"
    }

    override fun sendDeleteDriverAccount() {
        sent += "delete account"
    }

    val messageIds: MutableList<Byte> = java.util.Collections.synchronizedList(mutableListOf())

    override fun sendMessage(msgId: Byte, payload: ByteArray): Boolean {
        messageIds += msgId
        return false
    }

    val uniPayloads: MutableList<ByteArray> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * Kept, and like the transport without a socket it answers "not written".
     */
    override fun sendUniMessage(extraId: Short, payload: ByteArray): Boolean {
        uniPayloads += payload
        return false
    }
}
