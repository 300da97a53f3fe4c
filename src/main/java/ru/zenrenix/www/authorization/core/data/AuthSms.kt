package ru.zenrenix.www.authorization.core.data

import io.reactivex.Observable

/** Передаёт код из пришедшего СМС от экрана авторизации экрану ввода кода */
interface AuthSms {

    fun setSMSCode(code: String)

    fun observeSmsCode(): Observable<String>
}
