/*
 * Holds the outcome of finishing SMS auth; by default success is false, errorCode is -1 and
 * password is empty.
 */
package ru.zenrenix.www.authorization.core.domain

data class ResultFinishAuthWithSMS (
        val success: Boolean = false,
        val errorCode: Int = -1,
        val driverId: Int = 0,
        val password: String = ""
)
