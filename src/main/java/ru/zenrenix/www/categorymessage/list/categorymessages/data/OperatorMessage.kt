/*
 * Driver messages without the driver fields. Incoming messages carry isRead, outgoing ones carry
 * isDelivered, and both expose date and text through the base.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.data

import java.time.LocalDateTime

sealed class OperatorMessage {

    /**
     * Holds the receive date or the send date, depending on the subtype.
     */
    abstract val sendReceiveDate: LocalDateTime
    abstract val text: String

    data class OperatorIncomingMessage (
        override val sendReceiveDate: LocalDateTime,
        override val text: String,
        val isRead: Boolean
    ): OperatorMessage()

    data class OperatorsOutComingMessage (
        override val sendReceiveDate: LocalDateTime,
        override val text: String,
        val isDelivered: Boolean
    ): OperatorMessage()
}
