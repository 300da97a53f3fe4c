/*
 * Result of starting SMS authorization: a success flag, an error code defaulting to -1, and a
 * resend wait.
 */
package ru.zenrenix.www.core.data.network.authorization

data class StartAuthWithSmsResponse(
    val success: Boolean = false,
    val errorCode: Int = -1,
    val canSendSmsAgainAfterMin: Int = 0,
)
