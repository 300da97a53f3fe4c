/*
 * Chat permissions from the server; only sending while moving is allowed by default.
 */
package ru.zenrenix.www.core.data.network.chat

data class ChatSettingsResponse(
    val driverMessagesIsAllowed: Boolean = false,
    val driverMessagesSoundIsAllowed: Boolean = false,
    val clientMessagesIsAllowed: Boolean = false,
    val sendMessageWhenMovingIsAllowed: Boolean = true
) {
    /**
     * Both driver getters return driverMessagesIsAllowed, so one flag covers sending to one driver
     * or to many.
     */
    val isCanSendMessageToDriver: Boolean
        get() = driverMessagesIsAllowed

    val isCanSendMessageToDrivers: Boolean
        get() = driverMessagesIsAllowed

    val isCanSendMessageToClient: Boolean
        get() = clientMessagesIsAllowed
}
