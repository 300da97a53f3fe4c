/*
 * Holds the outcome of starting SMS auth; by default success is false, errorCode is -1 and
 * canSendSmsAgainAfterMin is 0.
 */
package ru.zenrenix.www.authorization.core.domain

data class ResultStartAuthWithSMS (
        val success: Boolean = false,
        val errorCode: Int = -1,
        val canSendSmsAgainAfterMin: Int = 0
)
