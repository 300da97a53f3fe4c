/*
 * Decodes the template-message reply and routes it to one of two subjects. A flag byte tells
 * whether template texts follow. With texts, the response goes to templateMessagesSubject. Without
 * them, msgCount alone goes to templateMessagesVersionSubject. requireTemplateMessages only sends
 * the request, and the reply comes back through receiveTemplateMessages.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessageResponse
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesNetwork
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesResponse
import ru.zenrenix.www.utils.Utils

class TemplateMessagesNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), TemplateMessagesNetwork {
    private val templateMessagesVersionSubject = NetworkSubject(TemplateMessagesResponse())
    private val templateMessagesSubject = NetworkSubject(TemplateMessagesResponse())

    override fun observeTemplateMessagesVersion(): Observable<TemplateMessagesResponse> =
        templateMessagesVersionSubject.observeValue().distinctUntilChanged()

    override fun observeTemplateMessages(): Observable<TemplateMessagesResponse> =
        templateMessagesSubject.observeValue().distinctUntilChanged()

    override fun requireTemplateMessages() {
        network.sendMsgTemplateReq()
    }

    /**
     * Layout: msgCount as an int at 0, a flag byte at 4, and if that flag is set, a text count at
     * 5 followed by length-prefixed texts.
     */
    override fun receiveTemplateMessages(inBuffer: ByteArray) {
        var offset = 0
        var len: Int

        val msgCount = Utils.ByteaToInt(inBuffer, offset)
        offset += 4

        val templateMessages: MutableList<TemplateMessageResponse> = mutableListOf()

        // Only a flag byte of exactly 1 counts as true. Any other value skips the text block, and
        // offset stays at 5.
        @Suppress("ConstantConditionIf", "UNUSED_VALUE", "UnusedPrivateMember")
        val processData: Boolean = inBuffer[offset].toInt() == 1
        offset += 1
        if (processData) {
            val textCount = Utils.ByteaToInt(inBuffer, offset)
            offset += 4
            for (i in 0 until textCount) {
                len = Utils.ByteaToInt(inBuffer, offset)
                offset += 4
                val template: String =
                    Utils.ByteaToString(inBuffer, offset, len, network.charsetName).trim()
                offset += len

                // Texts are trimmed first, so whitespace-only entries are left out, yet their
                // bytes were still consumed.
                if (template.isNotEmpty())
                    templateMessages.add(TemplateMessageResponse(template))
            }
        }

        // When msgCount is zero or below, nothing is emitted to either subject, even if texts were
        // parsed.
        if (msgCount > 0) {
            val templateMessagesResponse = TemplateMessagesResponse(msgCount, templateMessages)

            if (processData)
                templateMessagesSubject.onNext(templateMessagesResponse)
            else
                templateMessagesVersionSubject.onNext(templateMessagesResponse)
        }
    }
}
