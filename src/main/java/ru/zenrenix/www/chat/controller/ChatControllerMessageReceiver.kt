/*
 * Lists the four chat receivers with the numeric code that goes into each guid and is sent as
 * receiverKind, plus the name fields sendMessage uses when they are not empty.
 */
package ru.zenrenix.www.chat.controller

enum class ChatControllerMessageReceiver(
    val code: Int,
    val senderName: String,
    val oldSenderName: String
) {
    Operators(code = 1, senderName = "", oldSenderName = "0"),
    Drivers(code = 5, senderName = "", oldSenderName = "*"),
    Driver(code = 3, senderName = "", oldSenderName = ""),
    Client(code = 4, senderName = "", oldSenderName = "");

    companion object {
        /**
         * requireNotNull throws IllegalArgumentException for a code that no entry has.
         */
        fun getByCode(code: Int) = requireNotNull(values().firstOrNull { it.code == code })
    }
}
