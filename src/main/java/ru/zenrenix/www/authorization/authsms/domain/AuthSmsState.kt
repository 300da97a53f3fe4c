/*
 * Holds one immutable snapshot of the SMS sign-in screen state; since every property has a
 * default, AuthSmsState() is a complete starting state and changes go through the generated
 * copy().
 */
package ru.zenrenix.www.authorization.authsms.domain

import ru.zenrenix.www.authorization.core.domain.AuthWithSmsResponse

/**
 * smsTimerCounter starts at -1 but startTimerCounter at 0; resultFiled starts as None, neither
 * error nor success.
 */
data class AuthSmsState(

    val resultFiled: FieldResult = FieldResult.None,

    val smsData: SMSData = SMSData(),

    val smsTimerCounter: Int = -1,
    val enableEnterButton: Boolean = false,

    val response: AuthWithSmsResponse = AuthWithSmsResponse(),

    val firstSmsWasSent: Boolean = false,

    val smsCode: String = "",
    val timerText: String = "",

    val startTimerCounter: Int = 0,
    val lastSuccessCodeReceived: Boolean = false,
    val isDuplicateDriver: Boolean = false,
    val sendCodeIsVisible: Boolean = false,
    val networkError: Boolean = false,
    val noCodeVisible: Boolean = false,
    val showWaitingMessage: Boolean = false,

    )
