/*
 * A sealed pair of driver chat messages, one for incoming and one for outgoing, that share date,
 * text and driver fields. Lists can hold both kinds.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.data

import java.time.LocalDateTime

sealed class DriverMessage {

    /**
     * Holds the receive time for incoming messages and the send time for outgoing ones, as set by
     * the mappers.
     */
    abstract val sendReceiveDate: LocalDateTime
    abstract val text: String
    abstract val driverId: Long
    abstract val driverName: String

    data class DriverIncomingMessage (
        override val sendReceiveDate: LocalDateTime,
        override val text: String,
        val isRead: Boolean,
        override val driverId: Long,
        override val driverName: String
        ): DriverMessage()

    data class DriverOutComingMessage (
        override val sendReceiveDate: LocalDateTime,
        override val text: String,
        val isDelivered: Boolean,
        override val driverId: Long,
        override val driverName: String
    ): DriverMessage()
}
