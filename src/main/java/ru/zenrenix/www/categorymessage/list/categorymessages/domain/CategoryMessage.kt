package ru.zenrenix.www.categorymessage.list.categorymessages.domain

import java.time.LocalDateTime

/**
 * One entry in the category message list; the four fixed categories keep zero, null text and null
 * date as defaults until data arrives.
 */
sealed class CategoryMessage {
    abstract val notReadIncomingMessagesCount: Int
    /**
     * Null means the category has no message yet.
     */
    abstract val lastMessageText: String?
    abstract val lastMessageDate: LocalDateTime?

    data class CategoryNews(
        override val notReadIncomingMessagesCount: Int = 0,
        override val lastMessageText: String? = null,
        override val lastMessageDate: LocalDateTime? = null
    ) : CategoryMessage()

    data class CategorySystem(
        override val notReadIncomingMessagesCount: Int = 0,
        override val lastMessageText: String? = null,
        override val lastMessageDate: LocalDateTime? = null
    ) : CategoryMessage()

    data class CategoryOperators(
        override val notReadIncomingMessagesCount: Int = 0,
        override val lastMessageText: String? = null,
        override val lastMessageDate: LocalDateTime? = null
    ) : CategoryMessage()

    data class CategoryDrivers(
        override val notReadIncomingMessagesCount: Int = 0,
        override val lastMessageText: String? = null,
        override val lastMessageDate: LocalDateTime? = null
    ) : CategoryMessage()

    /**
     * A per-driver entry always has a last message, so text and date are non-null here, unlike the
     * fixed categories.
     */
    data class CategoryDriver(
        override val notReadIncomingMessagesCount: Int = 0,
        override val lastMessageText: String,
        override val lastMessageDate: LocalDateTime,
        val driverId: Long,
        val driverName: String
    ) : CategoryMessage()
}
